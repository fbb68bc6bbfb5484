// Stand-in for the location SDK's Wi-Fi scan wrapper: its result callback.
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.net.wifi.ScanResult;

import java.util.List;

public class AsyncWifiManagerWrapper {

    public interface WifiListCallback {
        void onWifiList(List<ScanResult> results);
    }
}
