// Stand-in for the location SDK's location fix.
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocation {
    /** Coordinate types: 0 WGS-84, 1 GCJ-02. */
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private double longitude;
    private double latitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private double altitude;
    private long time;
    private long localTime;
    private int coordinateType;
    private String provider = "";

    public DIDILocation(double longitude, double latitude, int coordinateType, String provider) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordinateType = coordinateType;
        this.provider = provider;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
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

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public String getProvider() {
        return provider;
    }
}
