/*
 * Writes errors with their stack traces, and info lines, to the Android system log under the tag
 * "ErrorLogger".
 */
package logger;

import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void logError(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }
}
