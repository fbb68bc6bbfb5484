/*
 * Declares the Wi-Fi queries the SDK reads (connection info, enabled state and scan results), with
 * setup through init and a Context.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface IWifiManagerWrapper {
    WifiInfo getConnectionInfo();

    boolean isWifiEnabled();

    List<ScanResult> getScanResults();

    void init(Context context);
}
