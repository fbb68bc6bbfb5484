// Stand-in for the POI SDK's start or end address of a select request.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

public class PoiAddressPair {
    public RpcPoi rpcPoi;

    public PoiAddressPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    /** A pair is valid when it holds a POI with coordinates. */
    public boolean isValid() {
        return rpcPoi != null && rpcPoi.base_info != null;
    }
}
