package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The app's log: each line goes to the system log under its tag.
 */
public class BusinessTracker {
    private static final BusinessTracker INSTANCE = new BusinessTracker();
    private static final String TAG = "BusinessTracker";

    public static BusinessTracker getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void log(String tag, String msg, Throwable e) {
        Log.i(tag, msg, e);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void error(String msg) {
        Log.e(TAG, msg);
    }
}
