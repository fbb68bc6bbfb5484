// Stand-in for the POI SDK's POI select parameters.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoiBaseInfo;

public class PoiSelectParam<M extends ManagerCallback, U extends UserInfoCallback>
        extends AddressParam<M, U> implements Cloneable {
    public String entrancePageId;
    public String searchHint;
    public int toastTextRes;
    public RpcPoiBaseInfo searchTargetAddress;
    public PoiAddressPair startPoiAddressPair;
    public PoiAddressPair endPoiAddressPair;
    public SearchTextCallback searchTextCallback;

    public boolean hasEndPoi() {
        return endPoiAddressPair != null && endPoiAddressPair.isValid();
    }

    /** A shallow copy: the callbacks and POIs are shared, the plain fields are the copy's own. */
    @SuppressWarnings("unchecked")
    @Override
    public PoiSelectParam<M, U> clone() {
        try {
            return (PoiSelectParam<M, U>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
