/*
 * Holds the parsed destination counties, each an id and a name, read through getData.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The counties that carpool orders can go to.
 */
public class SFCDestCountyResponse extends BaseNetResponse {
    /**
     * Gson sets this private field by reflection.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<County> county;
    }

    public static class County {
        public String id;
        public String name;
    }
}
