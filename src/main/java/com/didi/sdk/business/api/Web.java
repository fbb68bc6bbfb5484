package com.didi.sdk.business.api;

/**
 * The web page service that the login pages are handed.
 */
public class Web {
    private static final Web INSTANCE = new Web();

    public static Web getInstance() {
        return INSTANCE;
    }
}
