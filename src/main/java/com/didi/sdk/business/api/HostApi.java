package com.didi.sdk.business.api;

/**
 * The host that the order-serving requests go to: the app's base host.
 */
public class HostApi {
    private static final HostApi INSTANCE = new HostApi();

    public static HostApi getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return HostConfig.instance().getBaseHost();
    }
}
