package com.sdk.address.util;

import android.util.Log;

/** The address pages' log, under one tag prefix. */
public final class LogUtil {
    private static final String PREFIX = "Address-";

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
