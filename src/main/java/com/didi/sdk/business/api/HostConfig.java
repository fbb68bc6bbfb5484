package com.didi.sdk.business.api;

import com.peltelin.driver.R;

/**
 * The hosts of the app's services. They all lie under one base host, the setting
 * R.string.base_host.
 */
public class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();

    public static HostConfig instance() {
        return INSTANCE;
    }

    public String getBaseHost() {
        return AppContextHolder.getInstance().getAppContext().getString(R.string.base_host);
    }

    public String getMasHost() {
        return getBaseHost() + "/mas";
    }

    public String getOmegaHost() {
        return getBaseHost() + "/omega";
    }
}
