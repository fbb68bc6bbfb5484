// Stand-in for the POI SDK's address request parameters: the host's callbacks and the type.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * @param <M> the host's sign-in callback
 * @param <U> the host's user callback
 */
public class AddressParam<M extends ManagerCallback, U extends UserInfoCallback> {
    /** 1 start, 2 end, 3 home, 4 company, 5 stop-over. */
    public int addressType;
    public String callerId;
    public RpcPoiBaseInfo currentAddress;
    public M managerCallback;
    public U userInfoCallback;
}
