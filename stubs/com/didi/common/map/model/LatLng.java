// Stand-in for the map SDK's coordinate.
package com.didi.common.map.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + "," + longitude + ")";
    }
}
