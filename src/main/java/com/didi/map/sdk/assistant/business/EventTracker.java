/*
 * Builds analytics events fluently: create starts a builder for a name, addParam collects values,
 * and send hands the name and params to Omega.trackEvent.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    public static EventBuilder create(String name) {
        return new EventBuilder(name);
    }

    public static class EventBuilder {

        public final String eventName;
        public final Map<String, Object> params = new HashMap<String, Object>();

        private EventBuilder(String eventName) {
            this.eventName = eventName;
        }


        public EventBuilder addParam(String key, Object value) {
            // A repeated key overwrites its earlier value, since params is a plain HashMap.
            params.put(key, value);
            return this;
        }


        public void send() {
            Omega.trackEvent(eventName, params);
        }

    }

}
