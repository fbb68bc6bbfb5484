package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The home page's data.
 */
public class HomeDIndexResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public DriverInfo driverInfo;
    }

    public static class DriverInfo {
        /** 1 when the driver is registered. */
        public Integer regStatus;
    }
}
