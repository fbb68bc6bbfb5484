package util;

import com.didi.sdk.tools.utils.Schedulers;

/**
 * Runs work on the main thread.
 */
public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable runnable) {
        Schedulers.getMainHandler().post(runnable);
    }
}
