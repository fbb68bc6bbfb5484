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

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
