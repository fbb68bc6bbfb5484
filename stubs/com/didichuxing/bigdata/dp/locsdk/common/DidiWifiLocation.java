// Stand-in for the location SDK's location found from Wi-Fi.
package com.didichuxing.bigdata.dp.locsdk.common;

public class DidiWifiLocation {
    public final double longitude;
    public final double latitude;
    public final float accuracy;
    public final long time;

    public DidiWifiLocation(double longitude, double latitude, float accuracy, long time) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
        this.time = time;
    }
}
