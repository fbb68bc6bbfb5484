/*
 * Holds the parsed business areas, each an id and a name, read through getData.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The business areas where carpool orders can be matched.
 */
public class SFCBusinessAreaResponse extends BaseNetResponse {
    /**
     * Private, yet Gson fills it by reflection.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Area> area;
    }

    public static class Area {
        public String id;
        public String name;
    }
}
