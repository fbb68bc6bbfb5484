package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The business log: lines go to the system log under their tag.
 */
public class BusinessTracker {
    private static final BusinessTracker INSTANCE = new BusinessTracker();

    public static BusinessTracker getInstance() {
        return INSTANCE;
    }

    public static BusinessTracker l() {
        return INSTANCE;
    }

    public static BusinessTracker getLogger() {
        return INSTANCE;
    }

    public static BusinessTracker logger() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void infoWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
