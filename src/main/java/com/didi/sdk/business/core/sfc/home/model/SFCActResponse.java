/*
 * Holds the parsed carpool activities, each a title and a link.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The carpool home page's activities.
 */
public class SFCActResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        /**
         * Null when the answer carries no acts.
         */
        public List<Act> acts;
    }

    public static class Act {
        public String title;
        public String url;
    }
}
