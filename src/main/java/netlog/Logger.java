/*
 * Static wrappers sending tagged messages to Android's Log at info or error level.
 */
package netlog;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
