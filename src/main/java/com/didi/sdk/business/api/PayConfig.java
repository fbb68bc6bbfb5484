/*
 * Builds the payment host from the base host at each call, so a changed base host applies at once.
 */
package com.didi.sdk.business.api;

/**
 * The payment service's settings.
 */
public class PayConfig {
    private static final PayConfig INSTANCE = new PayConfig();

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    public String getPayHost() {
        // A base host "h" gives "h/pay".
        return HostConfig.instance().getBaseHost() + "/pay";
    }
}
