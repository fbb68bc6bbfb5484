package com.didi.sdk.business.api;

/**
 * What the host app tells the SDK about itself. The app registers a SdkConfigCallback with
 * ServiceManager at start.
 */
public interface SdkConfigProvider {

    interface SdkConfigCallback {
        String getAppKey();

        String getAppTag();

        int getPlatform();

        String getPayHost();
    }
}
