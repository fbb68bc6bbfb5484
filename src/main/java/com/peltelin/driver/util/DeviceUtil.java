package com.peltelin.driver.util;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.tools.utils.SdkUtils;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * The device part of the user agent, after the "mvpdriver/Android" prefix:
     * "/<release> <package>_didigsui_<version name>".
     */
    public static String getUserAgent(Context context) {
        return "/" + Build.VERSION.RELEASE + " " + context.getPackageName() + "_didigsui_"
                + SdkUtils.AppVersionUtil.getVersionName(context);
    }
}
