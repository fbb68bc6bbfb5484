package com.sdk.address.address.confirm.search.page.map;

import com.sdk.poibase.model.RpcPoi;

/** A POI shown on the search map, with the page it came from. */
public class SearchPoiDataPair {
    /** A POI of the first (list) page. */
    public static final int FIRST_PAGE_POI_TYPE = 1;
    /** A POI chosen on the second (map) page from a suggestion or recommendation. */
    public static final int SECOND_PAGE_POI_TYPE = 2;

    public final RpcPoi rpcPoi;
    public final int type;

    private SearchPoiDataPair(RpcPoi rpcPoi, int type) {
        this.rpcPoi = rpcPoi;
        this.type = type;
    }

    public static SearchPoiDataPair createSearchPoiDataPair(RpcPoi rpcPoi, int type) {
        return new SearchPoiDataPair(rpcPoi, type);
    }
}
