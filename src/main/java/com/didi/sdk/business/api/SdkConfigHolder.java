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
     * Sends an analytics event with its own parameters and the ones that go with every event (its
     * own win on a clash).
     */
    public void trackEvent(String eventId, Map<String, Object> attrs) {
        Map<String, Object> all = new HashMap<>(params);
        if (attrs != null) {
            all.putAll(attrs);
        }
        Omega.trackEvent(eventId, all);
    }

    /**
     * The app id that analytics reports, from the set-up; empty before init.
     */
    public String getSdkAppId() {
        return config == null ? "" : config.paramProvider.appId();
    }
}
