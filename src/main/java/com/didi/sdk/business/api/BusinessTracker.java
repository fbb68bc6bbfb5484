package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The business layer's logging.
 */
public class BusinessTracker {
    private static final Logger LOGGER = new Logger();

    public static Logger logger() {
        return LOGGER;
    }

    public static class Logger {
        public void infoWithTag(String tag, String msg) {
            Log.i(tag, msg);
        }
    }
}
