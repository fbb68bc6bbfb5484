// Stand-in for the map-setting SDK's store of one map type: local, cached and default setting data
// and the saved driver record, kept in memory.
package t6;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import s6.DriverInfoStore;

public class MapSettingStore {

    /** Told when the local setting data changes. */
    public interface Callback {
        void onLocalSettingChanged(MapSettingData data);
    }

    public final Context context;
    public final int mapType;
    public final boolean enabled;
    public MapSettingData localData;
    public MapSettingData cacheData;
    public MapSettingData defaultData;
    public DriverInfoStore savedDriverInfo;
    public Callback callback;

    public MapSettingStore(Context context, int mapType, boolean enabled) {
        this.context = context;
        this.mapType = mapType;
        this.enabled = enabled;
    }

    public void saveLocal(MapSettingData data) {
        localData = data;
        if (callback != null) {
            callback.onLocalSettingChanged(data);
        }
    }
}
