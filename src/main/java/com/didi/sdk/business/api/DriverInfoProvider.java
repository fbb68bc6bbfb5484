/*
 * Reads the logged-in driver's city, id and tag from the "driver_info" preferences on every call,
 * with no caching. A missing city or tag reads as "" and a missing id as 0.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in driver, kept in the app's "driver_info" preferences.
 */
public class DriverInfoProvider {
    private static final DriverInfoProvider INSTANCE = new DriverInfoProvider();

    public static DriverInfoProvider getInstance() {
        return INSTANCE;
    }

    private SharedPreferences store() {
        return AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences("driver_info", Context.MODE_PRIVATE);
    }

    public String getCityId() {
        return store().getString("city_id", "");
    }

    public long getId() {
        return store().getLong("driver_id", 0);
    }

    public String getTag() {
        return store().getString("driver_tag", "");
    }
}
