// Stand-in for the map-setting SDK's MapSettingNavigationActivity: the navigation settings page, a plain screen.
package com.didi.map.setting.sdk;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class MapSettingNavigationActivity extends Activity {
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_MAP_TYPE = "map_type";

    public static void start(FragmentActivity activity, String source, boolean fromDriver, int mapType, boolean showVoice) {
        Intent intent = new Intent(activity, MapSettingNavigationActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_MAP_TYPE, mapType);
        activity.startActivity(intent);
    }
}
