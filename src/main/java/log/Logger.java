/*
 * Writes debug lines to the Android system log under the caller's tag.
 */
package log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
