/*
 * Keeps the online flag and a list of listeners. notifyStartOff sets the flag to true and
 * notifyEndOff sets it to false before telling every registered listener, so a listener that reads
 * isOnline sees the new state.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the driver is online (taking orders); tells the online-state listeners when the driver
 * goes online or offline.
 */
public class OnlineStateBusinessService {
    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();
    /**
     * Copy-on-write lets listeners be added during a notification without breaking the loop; a
     * listener added then is not called in that round.
     */
    private final List<OnlineStateBusinessServiceProvider.OnlineStateListener> listeners =
            new CopyOnWriteArrayList<>();
    private volatile boolean online;

    public static OnlineStateBusinessService getService() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }

    public void addOnlineStateListener(OnlineStateBusinessServiceProvider.OnlineStateListener listener) {
        // A listener already in the list is not added again, so it is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyStartOff(boolean passive, @Nullable Bundle bundle) {
        online = true;
        for (OnlineStateBusinessServiceProvider.OnlineStateListener listener : listeners) {
            listener.onStartOff(passive, bundle);
        }
    }

    public void notifyEndOff(boolean passive, @Nullable Bundle bundle) {
        online = false;
        for (OnlineStateBusinessServiceProvider.OnlineStateListener listener : listeners) {
            listener.onEndOff(passive, bundle);
        }
    }
}
