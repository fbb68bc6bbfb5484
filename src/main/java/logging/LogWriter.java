package logging;

import android.util.Log;

/**
 * Writes formatted lines to the system log under a tag.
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
}
