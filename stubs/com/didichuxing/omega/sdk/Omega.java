// Stand-in for the analytics SDK (Omega): no analytics server is reachable, so each event is
// written to the system log under the tag "Omega".
package com.didichuxing.omega.sdk;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class Omega {
    private Omega() {
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Log.i("Omega", eventId + " " + (attrs == null ? "{}" : new TreeMap<>(attrs)));
    }
}
