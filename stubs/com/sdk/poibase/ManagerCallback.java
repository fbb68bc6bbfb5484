// Stand-in for the POI SDK's callback that asks the host app to sign the user in.
package com.sdk.poibase;

import android.app.Activity;

public interface ManagerCallback {
    void login(Activity activity, double lat, double lng, String packageName);
}
