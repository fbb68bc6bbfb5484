// Stand-in for the payment SDK's analytics helper: hands events to the analytics stand-in.
package com.fin.pay.pay.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class OmegaUtils {
    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, new HashMap<String, Object>(attrs));
    }
}
