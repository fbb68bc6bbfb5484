package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners each time the app goes to the background or comes back to the foreground,
 * as AppContextHolder sees the app's screens start and stop.
 */
public class ForegroundMonitor implements ListenerHost.Listener {
    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();
    private final CopyOnWriteArrayList<ForegroundStateApi.Listener> listeners = new CopyOnWriteArrayList<>();

    static {
        ListenerRegistry.instance().addListener(INSTANCE);
    }

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(ForegroundStateApi.Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ForegroundStateApi.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAppStateChanged(boolean foreground) {
        int state = foreground ? ForegroundStateApi.STATE_FOREGROUND : ForegroundStateApi.STATE_BACKGROUND;
        for (ForegroundStateApi.Listener listener : listeners) {
            listener.onForegroundStateChanged(state);
        }
    }
}
