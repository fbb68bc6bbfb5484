/*
 * An immutable pair of coordinates that takes latitude first in both the constructor and the text,
 * so toString gives, for example, (39.9, 116.4).
 */
package com.didi.map.sdk.assistant.orange;

/**
 * A position: latitude and longitude in degrees.
 */
public class Latlng {
    public final double latitude;
    public final double longitude;

    public Latlng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "(" + latitude + ", " + longitude + ")";
    }
}
