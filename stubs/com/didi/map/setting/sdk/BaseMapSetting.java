// Stand-in for the map-setting SDK's base of a map-settings host: it keeps the setting data in a
// MapSettingStore and the driver record in a DriverInfoStore, and answers from them.
package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import s6.DriverInfoStore;
import t6.MapSettingStore;

public class BaseMapSetting {
    protected Context appContext;
    protected MapSettingFunctions settingFunctions;
    protected MapSettingStore settingStore;
    protected DriverInfoStore driverInfoStore;

    private String cityId = "";
    private boolean turnOverSetting;
    private boolean bizOnlineEnabled;
    private boolean naviPageEnabled = true;
    private boolean settingChanged;
    private boolean syncPending;
    private boolean storageReady;
    private boolean initialized;

    /** The local data first, then the cached copy, then the defaults. */
    public MapSettingData getCurrentSettingData() {
        if (settingStore == null) {
            return null;
        }
        if (settingStore.localData != null) {
            return settingStore.localData;
        }
        return settingStore.cacheData != null ? settingStore.cacheData : settingStore.defaultData;
    }

    public DriverInfoStore getExtraDriverInfo() {
        return driverInfoStore;
    }

    public void saveDriverInfo() {
        if (settingStore != null) {
            settingStore.savedDriverInfo = driverInfoStore;
        }
    }

    private DriverInfoStore driverInfo() {
        if (driverInfoStore == null) {
            driverInfoStore = new DriverInfoStore();
        }
        return driverInfoStore;
    }

    public void saveLocalSettingData(MapSettingData data) {
        settingStore.saveLocal(data);
        settingChanged = true;
    }

    public void saveCacheSettingData(MapSettingData data) {
        settingStore.cacheData = data;
    }

    public void saveDefaultSettingData(MapSettingData data) {
        settingStore.defaultData = data;
    }

    public MapSettingData getLocalSettingData() {
        return settingStore.localData;
    }

    public MapSettingData getCacheSettingData() {
        return settingStore.cacheData;
    }

    public MapSettingData getDefaultSettingData() {
        return settingStore.defaultData;
    }

    public boolean hasLocalSettingData() {
        return settingStore.localData != null;
    }

    public boolean hasCacheSettingData() {
        return settingStore.cacheData != null;
    }

    public boolean hasDefaultSettingData() {
        return settingStore.defaultData != null;
    }

    public void clearLocalSettingData() {
        settingStore.localData = null;
    }

    public void resetSettings() {
        clearLocalSettingData();
        settingChanged = true;
    }

    /** The cache is stale when its version differs from the local data's. */
    public boolean needClearCache() {
        return hasCacheSettingData() && hasLocalSettingData()
                && settingStore.cacheData.version != settingStore.localData.version;
    }

    public boolean needDefaultSetting() {
        return !hasDefaultSettingData();
    }

    public boolean needInitSetting() {
        return !initialized;
    }

    public boolean isSettingLoaded() {
        return getCurrentSettingData() != null;
    }

    public int getSettingVersion() {
        MapSettingData data = getCurrentSettingData();
        return data == null ? 0 : data.version;
    }

    public int getMapType() {
        return settingStore.mapType;
    }

    public void setStoreCallback(MapSettingStore.Callback callback) {
        settingStore.callback = callback;
    }

    public int storageJudgeStoreType() {
        return settingFunctions != null ? settingFunctions.getStorageType() : 0;
    }

    public boolean needExpansionStorage(int storage) {
        return settingFunctions != null && !settingFunctions.isStorageEnabled(storage);
    }

    public boolean needExpansionFunc(int funcType) {
        return settingFunctions != null && !settingFunctions.isFeatureOn(funcType, getCurrentSettingData());
    }

    public boolean isSettingTypeSupported(int settingType) {
        return settingType == 1 || naviPageEnabled;
    }

    public boolean verifyNaviPageOpenType(int openType) {
        return openType != 1 && naviPageEnabled;
    }

    public boolean isBizEnabled(int bizType) {
        return driverInfoStore != null && driverInfoStore.bizType == bizType;
    }

    public int getBizType() {
        return driverInfoStore == null ? 0 : driverInfoStore.bizType;
    }

    public int bizJudgeBizType() {
        return getBizType();
    }

    public String getDriverPhone() {
        return driverInfoStore == null ? "" : driverInfoStore.driverPhone;
    }

    public void setDriverPhone(String phone) {
        driverInfo().driverPhone = phone;
    }

    public String getAppVersion() {
        return driverInfoStore == null ? "" : driverInfoStore.appVersion;
    }

    public boolean isExtraDriverInfoValid() {
        return driverInfoStore != null && driverInfoStore.token != null && !driverInfoStore.token.isEmpty();
    }

    /** Keeps the digits of a phone number. */
    public String needNormalizeNum(String phoneNum) {
        return phoneNum == null ? "" : phoneNum.replaceAll("[^0-9]", "");
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public boolean needTurnOverSetting() {
        return turnOverSetting;
    }

    public void setTurnOverSetting(boolean enabled) {
        turnOverSetting = enabled;
    }

    public boolean isBizOnlineEnabled() {
        return bizOnlineEnabled;
    }

    public void setBizOnlineEnabled(boolean enabled) {
        bizOnlineEnabled = enabled;
    }

    /** Gives whether the online switch changed. */
    public boolean updateOnlineSetting(boolean enabled) {
        boolean changed = bizOnlineEnabled != enabled;
        bizOnlineEnabled = enabled;
        return changed;
    }

    public boolean verifyOfflineStatus() {
        return !bizOnlineEnabled;
    }

    public boolean isOnlineSettingReady() {
        return hasCacheSettingData() && !syncPending;
    }

    /** Marks the local data changed; false when there is none. */
    public boolean updateLocalSetting(boolean changed) {
        if (!hasLocalSettingData()) {
            return false;
        }
        settingChanged = changed;
        return true;
    }

    /** Asks for a sync of the cached data; false when there is none. */
    public boolean updateCacheSetting(boolean forceUpdate) {
        return hasCacheSettingData() && requestSyncAndForceUpdate(forceUpdate);
    }

    /** A sync is due when forced or when nothing is cached. */
    public boolean requestSyncAndForceUpdate(boolean forceUpdate) {
        if (forceUpdate || !hasCacheSettingData()) {
            syncPending = true;
        }
        return syncPending;
    }

    public boolean isNaviPageEnabled() {
        return naviPageEnabled;
    }

    public void setNaviPageEnabled(boolean enabled) {
        naviPageEnabled = enabled;
    }

    public boolean needStartSettingsChangeListener() {
        return initialized;
    }

    public boolean isSettingChanged() {
        return settingChanged;
    }

    public void setSettingChanged(boolean changed) {
        settingChanged = changed;
    }

    public boolean isSyncPending() {
        return syncPending;
    }

    public void setSyncPending(boolean pending) {
        syncPending = pending;
    }

    public boolean isStorageReady() {
        return storageReady;
    }

    public void setStorageReady(boolean ready) {
        storageReady = ready;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
