// Stand-in for the navigation SDK's geographic point (degrees).
package com.didi.map.outer.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
