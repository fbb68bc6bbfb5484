package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the online-state listeners when the driver goes online or offline.
 */
public class OnlineStateBusinessService {
    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();
    private final List<OnlineStateBusinessServiceProvider.OnlineStateListener> listeners =
            new CopyOnWriteArrayList<>();

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    public void addOnlineStateListener(OnlineStateBusinessServiceProvider.OnlineStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyStartOff(boolean passive, @Nullable Bundle bundle) {
        for (OnlineStateBusinessServiceProvider.OnlineStateListener listener : listeners) {
            listener.onStartOff(passive, bundle);
        }
    }

    public void notifyEndOff(boolean passive, @Nullable Bundle bundle) {
        for (OnlineStateBusinessServiceProvider.OnlineStateListener listener : listeners) {
            listener.onEndOff(passive, bundle);
        }
    }
}
