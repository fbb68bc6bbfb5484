// Stand-in for the map SDK's choice of map vendor.
package com.didi.common.map;

public enum MapVendor {
    DIDI, TENCENT, GOOGLE, DMAP_ONLY
}
