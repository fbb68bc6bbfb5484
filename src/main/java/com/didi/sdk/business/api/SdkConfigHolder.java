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
    /**
     * The app's event tracker: each event carries the common parameters.
     */
    private static final Tracker tracker = new Tracker(INSTANCE.params);

    public static SdkConfigHolder getInstance() {
        return INSTANCE;
    }

    public static Tracker getTracker() {
        return tracker;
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

    /**
     * Sends each event, with the common parameters under its own, to analytics.
     */
    public static class Tracker {
        private final Map<String, Object> common;

        Tracker(Map<String, Object> common) {
            this.common = common;
        }

        public void trackEvent(String event, Map<String, ?> params) {
            Map<String, Object> all = new HashMap<>(common);
            if (params != null) {
                all.putAll(params);
            }
            Omega.trackEvent(event, all);
        }

        /**
         * The event with, when not empty, the label as "event_label".
         */
        public void trackEvent(String eventId, String label, Map<String, ?> attrs) {
            Map<String, Object> all = new HashMap<>();
            if (label != null && !label.isEmpty()) {
                all.put("event_label", label);
            }
            if (attrs != null) {
                all.putAll(attrs);
            }
            trackEvent(eventId, all);
        }


        public void trackSimpleEvent(String event) {
            trackEvent(event, null);
        }
    }
}
