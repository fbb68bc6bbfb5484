package com.didi.sdk.business.api;

/**
 * The app's foreground state as ForegroundMonitor reports it.
 */
public interface ForegroundStateApi {
    /** The last screen of the app went to the background. */
    int STATE_BACKGROUND = 1;
    /** The app came back to the foreground. */
    int STATE_FOREGROUND = 2;

    interface Listener {
        void onForegroundStateChanged(int foregroundState);
    }
}
