/*
 * Adapts the base map-setting class to the host contract. The constructor builds a functions
 * helper and a setting store from the application context and map type. Queries delegate to that
 * helper, evaluating features and display mode against the current setting data and falling back
 * to 0 or false without it. Extra driver info is normalized, updated, attached and saved in that
 * order.
 */
package app.map.settings;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.BaseMapSetting;
import com.didi.map.setting.sdk.MapSettingFunctions;
import com.didi.map.setting.sdk.MapSettingLogger;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;

import s6.DriverInfoStore;
import t6.MapSettingStore;

public class MapSettingController extends BaseMapSetting implements MapSettingHost {

    public static final String storageTag = "ExtraStorage";

    /**
     * Map type set at construction and passed to the helper, the store and whichever settings
     * activity is opened.
     */
    public int mapType;

    public MapSettingController(Context context, int mapType) {
        appContext = context.getApplicationContext();
        this.mapType = mapType;
        settingFunctions = new MapSettingFunctions(appContext, mapType);
        settingStore = new MapSettingStore(appContext,mapType, true);
    }


    public void setDriverInfo(DriverInfoStore driverInfo) {
        this.driverInfoStore = driverInfo;
    }

    @Override
    public int getStorageType() {
        return settingFunctions != null ? settingFunctions.getStorageType() : 0;
    }

    @Override
    public boolean isFeatureOn(int featureCode) {
        return settingFunctions != null && settingFunctions.isFeatureOn(featureCode, getCurrentSettingData());
    }

    @Override
    public boolean isStorageEnabled(int storageType) {
        return settingFunctions != null && settingFunctions.isStorageEnabled(storageType);
    }

    /**
     * open map setting activity
     * @param context context
     * @param settingType
     *      1代表使用MapSettingSelectedActivity，
     *      其他值代表使用MapSettingNavigationActivity
     */
    @Override
    public void openSettingsPage(Context context, int settingType) {
        // A null context opens nothing; any other context must be a FragmentActivity or the casts
        // below throw ClassCastException.
        if (context == null) {
            return;
        }

        // Only 1 opens the selected-setting activity; values such as 0, 2 or -1 all open the
        // navigation activity.
        if(settingType == 1) {
            MapSettingSelectedActivity.start((FragmentActivity)context, true, "home", true, mapType);
        } else {
            MapSettingNavigationActivity.start((FragmentActivity)context, "home", true, mapType, false);
        }
    }

    @Override
    public int getDisplayMode() {
        return settingFunctions != null ? settingFunctions.getDisplayMode(getCurrentSettingData()) : 0;
    }



    @Override
    public void addExtraDriverInfo(String fromSecId, int fromAppType, String driverPhone, String token, int bizType, String appVersion) {
        // Only driverPhone, token and appVersion default to empty strings. fromSecId is forwarded
        // even when null.
        if (driverPhone == null) {
            // Each replaced null is logged under storageTag first, so missing inputs stay
            // traceable after they become empty strings.
            MapSettingLogger.log(storageTag, "addExtraDriverInfo phone == null");
            driverPhone = "";
        }
        if (token == null) {
            MapSettingLogger.log(storageTag, "addExtraDriverInfo token == null");
            token = "";
        }
        if (appVersion == null) {
            MapSettingLogger.log(storageTag, "addExtraDriverInfo appVersion == null");
            appVersion = "";
        }
        // Reuses the inherited store when one exists, otherwise starts a new one; updateInfo then
        // writes the normalized values into it.
        DriverInfoStore driverInfoStore = getExtraDriverInfo();
        if (driverInfoStore == null) {
            driverInfoStore = new DriverInfoStore();
        }
        driverInfoStore.updateInfo(fromSecId, fromAppType, driverPhone, token, bizType, appVersion);
        // Attaching before saveDriverInfo means the inherited field already holds the updated
        // store when it is saved.
        setDriverInfo(driverInfoStore);
        saveDriverInfo();
    }



    /**
     * 功能存储标签
     * 仅以 bizType 判断相等
     */
    public static class BizTypeKey {
        /**
         * Ignored by equals and hashCode: keys (storage 1, biz 5) and (storage 2, biz 5) are equal
         * and collide in a hash map.
         */
        public int storageType;
        public int bizType;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj != null && obj instanceof BizTypeKey) {
                BizTypeKey bizTypeKey = (BizTypeKey) obj;
                return bizTypeKey.bizType == this.bizType;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.bizType;
        }

    }
}
