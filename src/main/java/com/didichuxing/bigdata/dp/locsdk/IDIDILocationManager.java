/*
 * Declares the public location-manager contract: configuration setters such as scene, interval,
 * mode, keys and flags, start and stop of locating, listener registration, and queries for the
 * current fix, state and error code. Four registration methods take a listener alone, with a tag,
 * with a key or with a DIDILocationUpdateOption, and each returns an int. It also caches and
 * returns reverse-geocoding results and reports POI information for an order.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

public interface IDIDILocationManager {
    void setScene(DIDIScene scene);

    DIDILocation getLocation();

    void setExtra(Object extra);

    void reportPoiInfo(String orderId, RpcPoiBaseInfo pickUp, RpcPoiBaseInfo destination, List<RpcPoiBaseInfo> recommends);

    void setPermissionStrategy(Config.LocatePermissonStrategy permissionStrategy);

    void setOrderId(String orderId);

    void setTestMode(boolean testMode);

    /**
     * May return null. The provider name must not be null.
     */
    @Nullable
    Location getLastKnownLocation(@NonNull String provider);

    void setChannel(String channel);

    void setAppKey(String appKey);

    void setToken(String token);

    void setDeviceId(String deviceId);

    void setLocateMode(Config.LocateMode locateMode);

    void setLogEnabled(boolean logEnabled);

    /**
     * Both the result and the city code must be non-null, yet getReverseGeoResult may still return
     * null.
     */
    void cacheReverseGeo(@NonNull ReverseGeoResult reverseGeoResult, @NonNull String cityCode);

    @Nullable
    ReverseGeoResult getReverseGeoResult();

    boolean isGpsEnabled();

    void setFileLogging(boolean fileLogging);

    void release();

    boolean isRecording();

    boolean isLocationEnabled();

    int getLocateInterval();

    boolean isListening();

    boolean isRunning();

    int getLocateCount();

    void setCacheDir(File cacheDir);

    int registerListener(DIDILocationListener didiLocationListener);

    void setLocateInterval(int interval);

    String getCityCode();

    String getVersion();

    void setUploadEnabled(boolean uploadEnable);

    int registerListenerWithTag(DIDILocationListener didiLocationListener, String tag);

    void start();

    int registerListenerWithKey(DIDILocationListener listener, String key);

    void setBackgroundMode(boolean bBackgroundMode);

    void stop();

    boolean isInitialized();

    int getRetryCount();

    boolean isCacheEnabled();

    String getToken();

    DIDILocationUpdateOption getUpdateOption();

    String getSessionKey();

    int registerListenerWithOption(DIDILocationListener didiLocationListener, DIDILocationUpdateOption option);

    boolean isDebug();

    int getErrorCode();
}
