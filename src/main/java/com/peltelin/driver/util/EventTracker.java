package com.peltelin.driver.util;

import com.didi.sdk.business.api.SdkConfigHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an analytics event of a given type, with the log data that the server gave for it.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(String eventId, int type, Map<String, Object> logData) {
        Map<String, Object> params = new HashMap<>();
        if (logData != null) {
            params.putAll(logData);
        }
        params.put("type", type);
        SdkConfigHolder.getTracker().trackEvent(eventId, params);
    }
}
