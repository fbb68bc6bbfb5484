package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The carpool home page's data.
 */
public class SFCIndexResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        /** 1 when the driver signed the carpool agreement. */
        public int signStatus;
        public String title;
    }
}
