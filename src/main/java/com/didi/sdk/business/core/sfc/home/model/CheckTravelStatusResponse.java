package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The state of one carpool travel.
 */
public class CheckTravelStatusResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public Integer status;
    }
}
