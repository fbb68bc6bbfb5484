package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.core.NetRequestType;

/**
 * How the app's action requests (those that change something on the server) are sent: as POST.
 */
public class RequestConfig {
    private static final RequestConfig INSTANCE = new RequestConfig();

    public static RequestConfig getInstance() {
        return INSTANCE;
    }

    public NetRequestType getRequestType() {
        return NetRequestType.POST;
    }
}
