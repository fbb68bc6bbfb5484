// Stand-in for the analytics SDK (Omega): no analytics server is reachable, so each event is
// written to the log with its attributes.
package com.didichuxing.omega.sdk;

import android.util.Log;

import java.util.Map;

public final class Omega {
    private Omega() {
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Log.i("Omega", eventId + " " + attrs);
    }
}
