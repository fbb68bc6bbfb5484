package com.didi.sdk.foundation.passport;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextHolder;

/**
 * The signed-in driver's session values, kept in the app's "passport" preferences.
 */
public class PassportManager {
    private static final PassportManager INSTANCE = new PassportManager();

    public static PassportManager instance() {
        return INSTANCE;
    }

    private SharedPreferences store() {
        return AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences("passport", Context.MODE_PRIVATE);
    }

    /**
     * The dispatch that is running now; empty when none is.
     */
    public void setRunningDispatchId(String dispatchId) {
        store().edit().putString("running_dispatch_id", dispatchId).apply();
    }

    public String getRunningDispatchId() {
        return store().getString("running_dispatch_id", "");
    }
}
