/*
 * Reads the driver's business, company and user ids, and a registration flag, from the
 * "business_info" preferences, fetching them through the app context on every call. The singleton
 * keeps no cached values, so a change written elsewhere shows at the next read. StatusStore and
 * Editor wrap the same preferences, so a flag set through an Editor reads back through either one.
 * AppContextHolder must already hold the app context before any method here runs.
 */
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

    /**
     * The driver's status, kept in the same preferences.
     */
    public static StatusStore statusStore() {
        // A new wrapper is made on each call, but every wrapper reads and writes the same
        // preferences.
        return new StatusStore(INSTANCE.store());
    }

    private SharedPreferences store() {
        return AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences("business_info", Context.MODE_PRIVATE);
    }

    public String getBusinessId() {
        // A missing key reads as "", never null.
        return store().getString("business_id", "");
    }

    public String getCompanyId() {
        return store().getString("company_id", "");
    }

    public String getUid() {
        return store().getString("uid", "");
    }

    public static class StatusStore {
        private final SharedPreferences prefs;

        StatusStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean isRegistered() {
            return prefs.getBoolean("is_registered", false);
        }

        public Editor edit() {
            return new Editor(prefs);
        }
    }

    /**
     * Each value set is written through at once.
     */
    public static class Editor {
        private final SharedPreferences prefs;

        Editor(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean isRegistered() {
            return prefs.getBoolean("is_registered", false);
        }

        public void setRegistered(boolean registered) {
            // apply() changes the in-memory value at once, so the next isRegistered sees it, while
            // the disk write happens in the background.
            prefs.edit().putBoolean("is_registered", registered).apply();
        }
    }

    /**
     * The business is enabled once the driver has one.
     */
    public boolean isEnabled() {
        // An unset id gives "" and so false; "42" gives true.
        return !getBusinessId().isEmpty();
    }

    /**
     * The driver's data lives in its own "driver_info" preferences, not in these.
     */
    public static DriverInfoProvider getDriverInfo() {
        return DriverInfoProvider.getInstance();
    }
}
