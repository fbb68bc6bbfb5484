// Stand-in for the location SDK's logger.
package com.didichuxing.bigdata.dp.locsdk;

import android.util.Log;

public final class LogHelper {
    private static final String TAG = "LocSDK";

    private LogHelper() {
    }

    public static void log(String msg, boolean important) {
        if (important) {
            Log.w(TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }
}
