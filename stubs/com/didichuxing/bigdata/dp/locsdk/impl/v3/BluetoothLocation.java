// Stand-in for the location SDK's location exchanged with a driving recorder over Bluetooth.
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class BluetoothLocation {
    /** Source codes on the channel; -1 has none. */
    public static final byte SOURCE_GPS = 1;
    public static final byte SOURCE_FUSED = 2;
    public static final byte SOURCE_NETWORK = 3;

    private float longitude;
    private float latitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private float altitude;
    private long locationTimestamp;
    private long mobileTimestamp;
    private byte source;
    private long elapsedRealtime;
    private long localTime;

    /** The channel code of the fix's provider: gps, fused (flp, vdr) or network. */
    public static byte getSourceType(DIDILocation location) {
        String provider = location.getProvider() == null ? "" : location.getProvider().toLowerCase();
        if (provider.contains("gps")) {
            return SOURCE_GPS;
        }
        if (provider.contains("flp") || provider.contains("vdr")) {
            return SOURCE_FUSED;
        }
        if (provider.contains("network")) {
            return SOURCE_NETWORK;
        }
        return -1;
    }

    /** Coordinates in range, a known source, no negative accuracy or speed. */
    public boolean isValid() {
        return longitude >= -180f && longitude <= 180f && latitude >= -90f && latitude <= 90f
                && accuracy >= 0f && speed >= 0f && source >= SOURCE_GPS && source <= SOURCE_NETWORK;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public long getLocationTimestamp() {
        return locationTimestamp;
    }

    public void setLocationTimestamp(long locationTimestamp) {
        this.locationTimestamp = locationTimestamp;
    }

    public long getMobileTimestamp() {
        return mobileTimestamp;
    }

    public void setMobileTimestamp(long mobileTimestamp) {
        this.mobileTimestamp = mobileTimestamp;
    }

    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }
}
