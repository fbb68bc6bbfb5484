package com.didi.sdk.business.api;

import java.util.Map;

/**
 * What the config service hands to business code.
 */
public interface ConfigServiceProvider {

    /**
     * A URL that the server asks the app to call back, with the parameters to send; the
     * parameters city_id, lat and lng are placeholders for the current location.
     */
    class ApiCallbackInfo {
        public String callbackUrl;
        public Map<String, Object> callbackParam;
    }
}
