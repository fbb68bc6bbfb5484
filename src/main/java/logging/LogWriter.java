package logging;

import android.util.Log;

/**
 * Writes log lines to the system log, each at its level.
 */
public final class LogWriter {
    private LogWriter() {
    }

    /**
     * The message is a {@link String#format} pattern filled with the args.
     */
    public static void write(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }
}
