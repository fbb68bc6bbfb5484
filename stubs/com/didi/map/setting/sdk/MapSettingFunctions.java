// Stand-in for the map-setting SDK's feature queries of one map type; settings are stored per
// map type.
package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

public class MapSettingFunctions {
    public final Context context;
    public final int mapType;

    public MapSettingFunctions(Context context, int mapType) {
        this.context = context;
        this.mapType = mapType;
    }

    public int getStorageType() {
        return mapType;
    }

    public boolean isFeatureOn(int featureCode, MapSettingData data) {
        return data != null && data.features.contains(featureCode);
    }

    public boolean isStorageEnabled(int storageType) {
        return storageType == getStorageType();
    }

    public int getDisplayMode(MapSettingData data) {
        return data == null ? 0 : data.displayMode;
    }
}
