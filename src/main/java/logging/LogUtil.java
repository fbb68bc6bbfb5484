package logging;

import android.util.Log;

/**
 * Plain log lines under a tag.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
