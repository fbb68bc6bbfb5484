// Stand-in for the fused-location library's v3 sensor hub: it keeps the listeners that sensor
// samples go to.
package com.didi.flp.v3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xy.SensorEvents;

public class SensorHubV3 {
    private static final SensorHubV3 INSTANCE = new SensorHubV3();
    private final CopyOnWriteArrayList<SensorEvents.Listener> listeners = new CopyOnWriteArrayList<>();

    public static SensorHubV3 getInstance() {
        return INSTANCE;
    }

    public void registerListener(SensorEvents.Listener listener) {
        addListener(listener);
    }

    public void addListener(SensorEvents.Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public List<SensorEvents.Listener> getListeners() {
        return listeners;
    }
}
