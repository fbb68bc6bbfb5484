package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the app's foreground state; AppContextHolder tells them each change.
 */
public class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    private final CopyOnWriteArrayList<ListenerHost.Listener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry instance() {
        return INSTANCE;
    }

    /**
     * Adds the listener once; false when it was already there.
     */
    public boolean addListener(ListenerHost.Listener listener) {
        return listeners.addIfAbsent(listener);
    }

    void notifyAppState(boolean foreground) {
        for (ListenerHost.Listener listener : listeners) {
            listener.onAppStateChanged(foreground);
        }
    }
}
