// Stand-in for the analytics SDK (Omega): no analytics server is reachable, so events are kept in
// the queue of pending events that the SDK would upload, up to MAX_PENDING, the oldest dropped first,
// and written to the system log under the tag "Omega" (attributes sorted by name).
package com.didichuxing.omega.sdk;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Omega {
    public static final int MAX_PENDING = 500;
    private static final ArrayDeque<Event> PENDING = new ArrayDeque<>();

    private Omega() {
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Log.i("Omega", eventId + " " + (attrs == null ? "{}" : new TreeMap<>(attrs)));
        Event event = new Event(eventId, attrs == null ? new HashMap<>() : new HashMap<>(attrs));
        synchronized (PENDING) {
            if (PENDING.size() == MAX_PENDING) {
                PENDING.removeFirst();
            }
            PENDING.addLast(event);
        }
    }

    /** The events not yet uploaded, oldest first. */
    public static List<Event> pendingEvents() {
        synchronized (PENDING) {
            return new ArrayList<>(PENDING);
        }
    }

    public static final class Event {
        public final String eventId;
        public final Map<String, Object> attrs;
        public final long time = System.currentTimeMillis();

        Event(String eventId, Map<String, Object> attrs) {
            this.eventId = eventId;
            this.attrs = Collections.unmodifiableMap(attrs);
        }
    }
}
