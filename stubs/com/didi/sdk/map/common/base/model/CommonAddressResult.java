// Stand-in for the map SDK's address result for the pin: the chosen POI, the POIs around it,
// what moved the pin (actionType) and where the choice came from (sourceType).
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class CommonAddressResult {
    public RpcPoi rpcPoi;
    public ArrayList<RpcPoi> poiList;
    public String actionType;
    public String sourceType;

    @Override
    public String toString() {
        return "CommonAddressResult{actionType=" + actionType + ", sourceType=" + sourceType
                + ", pois=" + (poiList == null ? 0 : poiList.size()) + "}";
    }
}
