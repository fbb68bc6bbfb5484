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
    private final Tracker tracker = new Tracker();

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

    /**
     * The analytics tracker: sends events to Omega with the parameters put here.
     */
    public static Tracker getTracker() {
        return INSTANCE.tracker;
    }

    public class Tracker {

        /**
         * Sends the event with its attributes, the common parameters (an attribute of the same
         * name wins) and, when not empty, the label as "event_label".
         */
        public void trackEvent(String eventId, String label, Map<String, ?> attrs) {
            Map<String, Object> all = new HashMap<>(params);
            if (label != null && !label.isEmpty()) {
                all.put("event_label", label);
            }
            if (attrs != null) {
                all.putAll(attrs);
            }
            Omega.trackEvent(eventId, all);
        }

        public void event(String eventId) {
            trackEvent(eventId, null, null);
        }

        public void event(String eventId, Map<String, ?> attrs) {
            trackEvent(eventId, null, attrs);
        }
    }
}
