// Stand-in for the map-setting SDK's setting data: a version, the display mode and the features
// switched on.
package com.didi.map.setting.sdk.business.data;

import java.util.HashSet;
import java.util.Set;

public class MapSettingData {
    public int version;
    public int displayMode;
    public final Set<Integer> features = new HashSet<>();
}
