package com.didi.sdk.business.api;

/**
 * The request environment (hosts and common parameters) that the login pages are handed.
 */
public class RequestEnv {
    private static final RequestEnv INSTANCE = new RequestEnv();

    public static RequestEnv getInstance() {
        return INSTANCE;
    }
}
