package com.didi.sdk.business.api;

/**
 * The device information service that the login pages are handed.
 */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }
}
