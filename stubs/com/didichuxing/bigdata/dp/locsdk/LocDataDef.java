// Stand-in for the location SDK's data types.
package com.didichuxing.bigdata.dp.locsdk;

public final class LocDataDef {
    private LocDataDef() {
    }

    /** One Wi-Fi access point seen in a scan. */
    public static class LocWifiInfo {
        public String bssid;
        public int level;
    }
}
