/*
 * Holds the parsed travel list, each travel with its id, title and status.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The driver's carpool travels.
 */
public class SFCTravelResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public List<Travel> list;
    }

    public static class Travel {
        public String travelId;
        public String title;
        /**
         * Boxed, so null when the answer gives no status.
         */
        public Integer status;
    }
}
