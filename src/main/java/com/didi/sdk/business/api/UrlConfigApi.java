package com.didi.sdk.business.api;

/**
 * The URLs of the app's services, all under the base host setting.
 */
public class UrlConfigApi {
    private static final UrlConfig CONFIG = new UrlConfig();

    public static UrlConfig getUrlConfig() {
        return CONFIG;
    }

    public static class UrlConfig {
        public String getBaseHostUrl() {
            return HostConfig.instance().getBaseHost();
        }

        /** The driver API: the base host's "/api/v1/driver/". */
        public String getApiV1DriverUrl() {
            return getBaseHostUrl() + "/api/v1/driver/";
        }
    }
}
