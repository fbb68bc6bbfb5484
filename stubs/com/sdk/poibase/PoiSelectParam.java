// Stand-in for the POI SDK's selection parameters: who selects, from which page, for which kind
// of address. The type parameters are the SDK's (kept so callers' PoiSelectParam<*, *> compiles).
package com.sdk.poibase;

public class PoiSelectParam<A, B> {
    /** Gives the signed-in user; null when there is none. */
    public UserInfoCallback userInfoCallback;
    public String callerId;
    /** 1 pick-up, 2 destination, 5 waypoint. */
    public int addressType;
    public String entrancePageId;

    public interface UserInfoCallback {
        String getUid();
    }
}
