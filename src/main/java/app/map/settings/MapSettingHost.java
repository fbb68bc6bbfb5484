/*
 * Declares the operations a map-setting host offers: saving and reading local, cache and default
 * MapSettingData, state flags for initialization, loading, sync and storage readiness, feature,
 * storage and business-type queries, driver identity data, and opening the settings page.
 * MapSettingController implements it, answering storage type, feature, storage and display-mode
 * queries through its functions helper, with 0 or false as fallbacks.
 */
package app.map.settings;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import s6.DriverInfoStore;
import t6.MapSettingStore;

/**
 * map setting operations
 *
 * main class :
 * @see MapSettingData
 */
public interface MapSettingHost {

    void saveLocalSettingData(MapSettingData mapSettingData);

    boolean needClearCache();

    boolean isBizEnabled(int bizType);

    String getDriverPhone();

    void setDriverPhone(String phone);

    boolean needStartSettingsChangeListener();

    boolean needTurnOverSetting();

    void setTurnOverSetting(boolean enabled);

    boolean requestSyncAndForceUpdate(boolean forceUpdate);

    void setCityId(String cityId);

    int storageJudgeStoreType();

    boolean needInitSetting();

    boolean isBizOnlineEnabled();

    /**
     * The controller yields 0 here when its helper is absent, so callers should treat 0 as a
     * possible value.
     */
    int getStorageType();

    boolean isNaviPageEnabled();

    boolean needDefaultSetting();

    int bizJudgeBizType();

    void clearLocalSettingData();

    void setNaviPageEnabled(boolean enabled);

    boolean needExpansionStorage(int storage);

    int getBizType();

    /**
     * Answered against the current setting data, so the same feature code can give a different
     * answer once that data changes.
     */
    boolean isFeatureOn(int featureCode);

    boolean verifyOfflineStatus();

    void resetSettings();

    void setBizOnlineEnabled(boolean enabled);

    boolean isExtraDriverInfoValid();

    String getCityId();

    boolean needExpansionFunc(int funcType);

    boolean hasLocalSettingData();

    void setStoreCallback(MapSettingStore.Callback callback);

    void saveCacheSettingData(MapSettingData mapSettingData);

    boolean hasCacheSettingData();

    boolean hasDefaultSettingData();

    boolean isSettingChanged();

    boolean isSettingLoaded();

    boolean isStorageReady();

    boolean isInitialized();

    String getAppVersion();

    void setSettingChanged(boolean changed);

    boolean isStorageEnabled(int storageType);

    MapSettingData getLocalSettingData();

    /**
     * The controller ignores a null context and casts any other context to FragmentActivity; type
     * 1 selects one activity and every other value the navigation one.
     */
    void openSettingsPage(Context context, int settingType);

    DriverInfoStore getExtraDriverInfo();

    boolean isSyncPending();

    String needNormalizeNum(String phoneNum);

    void setSyncPending(boolean pending);

    void saveDefaultSettingData(MapSettingData mapSettingData);

    boolean updateOnlineSetting(boolean enabled);

    void setStorageReady(boolean ready);

    boolean updateLocalSetting(boolean enabled);

    int getDisplayMode();

    MapSettingData getCacheSettingData();

    boolean verifyNaviPageOpenType(int openType);

    int getSettingVersion();

    int getMapType();

    boolean updateCacheSetting(boolean enabled);

    boolean isSettingTypeSupported(int settingType);

    boolean isOnlineSettingReady();

    /**
     * The controller attaches the updated DriverInfoStore and calls saveDriverInfo itself, so no
     * separate save call follows.
     */
    void addExtraDriverInfo(String fromSecId, int fromAppType, String driverPhone, String token, int bizType, String appVersion);

    void setInitialized(boolean initialized);

    MapSettingData getDefaultSettingData();
}
