package com.didi.sdk.business.api;

/**
 * The toast service that the login pages are handed.
 */
public class Toast {
    private static final Toast INSTANCE = new Toast();

    public static Toast getInstance() {
        return INSTANCE;
    }
}
