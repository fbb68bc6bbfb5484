package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The dispatches that are running for the driver.
 */
public class HomeDispatchGetRunningResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public List<String> dispatchIds;
    }
}
