/*
 * Forwards every call to the Logger singleton, passing the given tag or, when there is none,
 * "BusinessTracker". The info and debug methods pass the tag separately. The error and warning
 * methods that take a throwable instead fold the tag into the message as "tag: msg" and hand the
 * throwable over on its own. log with a throwable turns the throwable into text instead.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.logger.Logger;

/**
 * The business code's log, written through the app's log (com.didi.sdk.foundation.logger.Logger).
 * Messages without a tag go under the tag "BusinessTracker".
 */
public class BusinessTracker {
    private static final String TAG = "BusinessTracker";
    private static final BusinessTracker INSTANCE = new BusinessTracker();

    public static BusinessTracker getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Logger.getInstance().infoTagged(TAG, msg);
    }

    public void log(String tag, String msg) {
        Logger.getInstance().infoTagged(tag, msg);
    }

    public void log(String tag, String msg, Throwable throwable) {
        // The throwable becomes text through its toString, so its stack trace is lost; for
        // example, "x" with an IOException("y") logs "x java.io.IOException: y", and a null
        // throwable logs "x null".
        Logger.getInstance().infoTagged(tag, msg + " " + throwable);
    }

    public void d(String tag, String msg) {
        Logger.getInstance().debugTagged(tag, msg);
    }

    public void info(String tag, String msg) {
        Logger.getInstance().infoTagged(tag, msg);
    }

    public void infoWithTag(String tag, String msg) {
        Logger.getInstance().infoTagged(tag, msg);
    }

    public void error(String msg) {
        Logger.getInstance().errorTagged(TAG, msg);
    }

    public void error(String msg, Throwable throwable) {
        // Here the throwable is passed on whole, so Logger can record it in full.
        Logger.getInstance().errorDefaultThrowable(TAG + ": " + msg, throwable);
    }

    public void error(String tag, String msg) {
        Logger.getInstance().errorTagged(tag, msg);
    }

    public void error(String tag, String msg, Throwable throwable) {
        Logger.getInstance().errorDefaultThrowable(tag + ": " + msg, throwable);
    }

    public void warning(String msg, Throwable throwable) {
        Logger.getInstance().warnDefaultThrowable(TAG + ": " + msg, throwable);
    }
}
