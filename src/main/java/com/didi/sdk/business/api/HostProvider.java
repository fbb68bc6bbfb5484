package com.didi.sdk.business.api;

/**
 * The host of the app's driver API.
 */
public class HostProvider {
    private static final HostProvider INSTANCE = new HostProvider();

    public static HostProvider getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return HostConfig.instance().getBaseHost();
    }
}
