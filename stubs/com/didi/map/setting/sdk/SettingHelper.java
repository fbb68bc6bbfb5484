// Stand-in for the map-setting SDK's helper: whether the driver's map settings are in force, kept
// in the SDK's "map_setting_sdk" preferences (on unless they say otherwise).
package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;

public final class SettingHelper {
    private SettingHelper() {
    }

    private static android.content.SharedPreferences prefs() {
        return AppContextHolder.getInstance().getAppContext()
                .getSharedPreferences("map_setting_sdk", Context.MODE_PRIVATE);
    }

    public static boolean isSettingEnabled() {
        return prefs().getBoolean("setting_enabled", true);
    }
}
