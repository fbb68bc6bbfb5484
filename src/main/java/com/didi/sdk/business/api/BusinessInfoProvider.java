package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The driver's current business and company, kept in the app's "business_info" preferences.
 */
public class BusinessInfoProvider {
    private static final BusinessInfoProvider INSTANCE = new BusinessInfoProvider();

    public static BusinessInfoProvider getInstance() {
        return INSTANCE;
    }

    private SharedPreferences store() {
        return AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences("business_info", Context.MODE_PRIVATE);
    }

    public String getBusinessId() {
        return store().getString("business_id", "");
    }

    public String getCompanyId() {
        return store().getString("company_id", "");
    }

    /**
     * The business is enabled once the driver has one.
     */
    public boolean isEnabled() {
        return !getBusinessId().isEmpty();
    }

    public static DriverInfoProvider getDriverInfo() {
        return DriverInfoProvider.getInstance();
    }
}
