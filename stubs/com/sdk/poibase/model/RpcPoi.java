// Stand-in for the POI SDK's POI model.
package com.sdk.poibase.model;

import java.io.Serializable;

public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public String searchId;
    public boolean isDropOff;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }
}
