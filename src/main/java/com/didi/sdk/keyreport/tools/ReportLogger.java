package com.didi.sdk.keyreport.tools;

import android.util.Log;

/**
 * The key report's log, under the caller's tag.
 */
public final class ReportLogger {
    private ReportLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
