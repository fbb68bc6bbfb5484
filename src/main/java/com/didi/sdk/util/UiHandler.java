/*
 * Runs runnables on the main looper's queue from any thread, one after another in posting order.
 */
package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class UiHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiHandler() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    /**
     * The delay is in milliseconds.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
