package com.peltelin.driver.order_serving;

import com.didi.sdk.business.api.SdkConfigHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The order screens' analytics events.
 */
public final class ServingOmegaUtil {
    private ServingOmegaUtil() {
    }

    /**
     * The evaluate option's state at trip end: 1 chosen, 0 not.
     */
    public static void trackEvaluateOption(int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        SdkConfigHolder.getTracker().trackEvent("hh_trip_end_evaluate_option", params);
    }
}
