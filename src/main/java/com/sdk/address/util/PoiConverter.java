package com.sdk.address.util;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;

public final class PoiConverter {
    private PoiConverter() {
    }

    /** A POI as a common address (type left 0 for the caller to set); null for null or no data. */
    public static RpcCommonPoi convert(RpcPoi poi) {
        if (poi == null || poi.base_info == null) {
            return null;
        }
        RpcCommonPoi common = new RpcCommonPoi();
        common.poiId = poi.base_info.poi_id;
        common.displayName = poi.base_info.displayname;
        common.address = poi.base_info.address;
        common.lat = poi.base_info.lat;
        common.lng = poi.base_info.lng;
        common.cityId = poi.base_info.city_id;
        return common;
    }

    /** A common address as a POI. */
    public static RpcPoi toRpcPoi(RpcCommonPoi common) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = common.poiId;
        info.displayname = common.displayName;
        info.address = common.address;
        info.lat = common.lat;
        info.lng = common.lng;
        info.city_id = common.cityId;
        return new RpcPoi(info);
    }
}
