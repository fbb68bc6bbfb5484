package com.didi.sdk.util;

import config.AppConstants;

public final class SystemUtil {
    private SystemUtil() {
    }

    /**
     * The channel that the app was distributed through.
     */
    public static String getChannelId() {
        return AppConstants.getAppChannel();
    }
}
