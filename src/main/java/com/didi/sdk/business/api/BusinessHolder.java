package com.didi.sdk.business.api;

/**
 * Gives the business API to code that has no handle on it.
 */
public class BusinessHolder {

    public static BusinessApi businessApi() {
        return BusinessApi.getInstance();
    }
}
