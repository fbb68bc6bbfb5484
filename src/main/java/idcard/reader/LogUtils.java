package idcard.reader;

import android.util.Log;

import callback.LogCallback;

/**
 * The reader's log: to the system log in debug mode, and to the log callback once one is set.
 */
public class LogUtils {
    public static final String TAG_READER = "reader";
    public static final String TAG_DEVICE_SN = "device_sn";

    public static boolean logEnabled;
    public static LogCallback logCallback;

    public static void log(String msg, String tag) {
        if (ReaderConfig.debug) {
            Log.d(tag, msg);
        }
        LogCallback callback = logCallback;
        if (logEnabled && callback != null) {
            callback.onLog(tag, msg);
        }
    }

    public static void logException(Exception e) {
        log(Log.getStackTraceString(e), TAG_READER);
    }
}
