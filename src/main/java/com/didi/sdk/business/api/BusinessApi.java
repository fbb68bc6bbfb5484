package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The business layer's settings.
 */
public class BusinessApi {
    private static final BusinessApi INSTANCE = new BusinessApi();
    private final UrlConfig urlConfig = new UrlConfig();

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }

    /**
     * The app's pages by name: a name set in the "url_config" preferences has its own URL, any
     * other lies under the base host.
     */
    public static class UrlConfig {
        public String getUrl(String name) {
            String url = AppContextHolder.getInstance().getAppContext()
                    .getSharedPreferences("url_config", Context.MODE_PRIVATE).getString(name, null);
            return url != null ? url : HostConfig.instance().getBaseHost() + "/" + name;
        }
    }
}
