package com.didi.sdk.business.api;

import android.content.Context;

import com.peltelin.driver.R;

/**
 * The hosts of the app's services. They all lie under one base host: the "base_host" setting in
 * the app's "settings" preferences, by default R.string.base_host.
 */
public class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();

    public static HostConfig instance() {
        return INSTANCE;
    }

    public String getBaseHost() {
        Context context = AppContextHolder.getInstance().getAppContext();
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("base_host", context.getString(R.string.base_host));
    }

    public String getMasHost() {
        return getBaseHost() + "/mas";
    }

    public String getOmegaHost() {
        return getBaseHost() + "/omega";
    }
}
