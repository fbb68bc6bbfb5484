// Stand-in for the POI SDK's callback that asks the host app for the signed-in user.
package com.sdk.poibase;

public interface UserInfoCallback {
    String getUid();

    String getToken();
}
