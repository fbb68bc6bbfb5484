// Stand-in for the analytics SDK: no collector is reachable, so events go to the log.
package com.didichuxing.omega.sdk;

import android.util.Log;

import java.util.Map;

public class Omega {
    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Log.d("Omega", eventId + " " + attrs);
    }
}
