package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the analytics set-up and the parameters that go with every event.
 */
public class SdkConfigHolder {
    private static final SdkConfigHolder INSTANCE = new SdkConfigHolder();
    private final Map<String, Object> params = new ConcurrentHashMap<>();
    private static final Tracker TRACKER = new Tracker();
    private OmegaConfig config;

    public static SdkConfigHolder getInstance() {
        return INSTANCE;
    }

    public void init(OmegaConfig config) {
        this.config = config;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * The app id that analytics reports, from the set-up; empty before init.
     */
    public String getSdkAppId() {
        return config == null ? "" : config.paramProvider.appId();
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    /**
     * Sends events to analytics, each with the parameters that go with every event.
     */
    public static class Tracker {
        public void trackEvent(String name, Map<String, ?> attrs) {
            Map<String, Object> event = new HashMap<>(INSTANCE.params);
            if (attrs != null) {
                event.putAll(attrs);
            }
            Omega.trackEvent(name, event);
        }
    }
}
