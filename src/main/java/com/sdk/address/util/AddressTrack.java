package com.sdk.address.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Analytics of the address pages. */
public final class AddressTrack {
    private AddressTrack() {
    }

    /**
     * A tap on a common-address item.
     *
     * @param item   "home" or "company"
     * @param action "set" (the item) or "more" (its menu)
     */
    public static void track(String item, String action) {
        Map<String, Object> params = new HashMap<>();
        params.put("item", item);
        params.put("action", action);
        Omega.trackEvent("map_poi_common_address_ck", params);
    }
}
