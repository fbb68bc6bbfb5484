package util;

import com.didi.sdk.business.api.BusinessTracker;

/**
 * A tagged line in the app's log.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        BusinessTracker.getInstance().log(tag, msg);
    }
}
