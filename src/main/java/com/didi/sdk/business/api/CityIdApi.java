/*
 * Asks the server's "/driver/city" API for the driver's city and keeps the last good answer in the
 * singleton. Each call reports back through its own listener. Every response or error ends in
 * exactly one listener call.
 */
package com.didi.sdk.business.api;

import android.text.TextUtils;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Looks up the driver's city on the app's server.
 */
public class CityIdApi {
    private static final CityIdApi INSTANCE = new CityIdApi();
    /**
     * Volatile so that a reader on another thread sees the value written by the network callback.
     */
    private volatile String cityId = "";

    public static CityIdApi instance() {
        return INSTANCE;
    }

    /** The city of the last answer, empty before one. */
    public String getCityId() {
        return cityId;
    }

    /**
     * The listener is called when the answer arrives, so a null listener fails only then.
     */
    public void requestCityId(Listener listener) {
        NetParam param = new NetParam.Builder().setApi("/driver/city").build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<CityResponse>() {
            @Override
            public void onReceiveResponse(String id, CityResponse response) {
                // An answer counts only with errno 0 and a non-empty city; errno 0 with an empty
                // city still calls onFailure and leaves the earlier city in place.
                if (response != null && response.errno == 0 && response.data != null
                        && !TextUtils.isEmpty(response.data.cityId)) {
                    // Stored before the listener runs, so a listener that calls getCityId sees the
                    // new city.
                    cityId = response.data.cityId;
                    listener.onCityId(cityId);
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                listener.onFailure();
            }
        });
    }

    public interface Listener {
        void onCityId(String cityId);

        void onFailure();
    }

    public static class CityResponse extends BaseNetResponse {
        public Data data;

        public static class Data {
            public String cityId;
        }
    }
}
