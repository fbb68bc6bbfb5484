/*
 * Sends the request for the splash-picture settings of the driver's current city. The answer is
 * parsed into SplashResponse and passed to the caller's callback.
 */
package com.peltelin.driver.splash.api;

import com.didi.sdk.business.api.DriverInfoProvider;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.splash.model.SplashResponse;

/**
 * Asks the server for the splash pictures of the driver's city.
 */
public class SplashRequest {

    /**
     * The city id is read when the request is sent, so a city change takes effect with the next
     * send.
     */
    public void send(NetRequestCallback<SplashResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setApi("dGetSplashConfig")
                .addParam("city_id", DriverInfoProvider.getInstance().getCityId())
                .build();
        NetRequestManager.getInstance().request(param, callback);
    }
}
