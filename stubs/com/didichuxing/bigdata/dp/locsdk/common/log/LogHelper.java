// Stand-in for the location SDK's logger.
package com.didichuxing.bigdata.dp.locsdk.common.log;

import android.util.Log;

public final class LogHelper {
    private static final String TAG = "LocSDK";

    private LogHelper() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
