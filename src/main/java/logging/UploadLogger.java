package logging;

import android.util.Log;

/**
 * The speech upload's log, under the tag "SpeechUpload".
 */
public final class UploadLogger {
    private static final String TAG = "SpeechUpload";

    private UploadLogger() {
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
