package com.didi.sdk.business.api;

/**
 * What the host app tells its listeners.
 */
public interface ListenerHost {

    /**
     * Hears the app come to the foreground (an activity started) or go to the background (the
     * last one stopped).
     */
    interface Listener {
        void onAppStateChanged(boolean foreground);
    }
}
