/*
 * Declares business-side location helpers: lookups of past DIDILocation fixes by seconds or by
 * count, Wi-Fi list requests answered through AsyncWifiManagerWrapper.WifiListCallback, and
 * accessors for trace and session ids and a binary payload.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;

import java.util.List;

public interface IDIDILocBusinessHelper {
    void init(Context context);

    List<DIDILocation> getLocationHistory(int secondsBefore);

    List<DIDILocation> getRecentLocations(int limit);

    /**
     * The callback may be null here, unlike in scanWifiList, where both arguments must be
     * non-null.
     */
    void requestWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback wifiListCallback);

    void scanWifiList(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback wifiListCallback);

    List<LocDataDef.LocWifiInfo> getWifiInfoList();

    DIDILocation getLocation(int secondsBefore);

    List<DIDILocation> getLocationList(int secondsBefore);

    String getTraceId();

    String getSessionId();

    byte[] getBinaryData();

    void destroy();
}
