// Stand-in for the Omega analytics SDK: events go to the system log instead of the analytics server.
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
