// Stand-in for the POI SDK's common address (home, type 3; company, type 4).
package com.sdk.poibase.model.common;

import java.io.Serializable;

public class RpcCommonPoi implements Serializable {
    public int type;
    public String poiId;
    public String displayName;
    public String address;
    public double lat;
    public double lng;
    public int cityId;
}
