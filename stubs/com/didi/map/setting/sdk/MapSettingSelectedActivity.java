// Stand-in for the map-setting SDK's MapSettingSelectedActivity: the page of the selected map settings, a plain screen.
package com.didi.map.setting.sdk;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class MapSettingSelectedActivity extends Activity {
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_MAP_TYPE = "map_type";

    public static void start(FragmentActivity activity, boolean fromDriver, String source, boolean showNavi, int mapType) {
        Intent intent = new Intent(activity, MapSettingSelectedActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_MAP_TYPE, mapType);
        activity.startActivity(intent);
    }
}
