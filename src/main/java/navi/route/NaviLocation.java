/*
 * Mutable location sample: position, altitude, speed, several headings, accuracy, provider and
 * source strings, times, GPS status, satellite count and a set of org-prefixed values, exposed as
 * public fields and through getters and some setters. Headings, localTime, gpsStatus,
 * satellitesNum and the org values start at -1, while position, altitude, speed, accuracy and time
 * start at 0. isValidFix and isFromGpsOrVdr classify the sample by provider name alone, and
 * isSameAs compares six measured values.
 */
package navi.route;

public class NaviLocation {
    public static final int ERROR_TYPE_BAD_JSON = 2;
    public static final int ERROR_TYPE_NETWORK = 1;
    public static final int ERROR_TYPE_OK = 0;
    public static final int ERROR_TYPE_UNKNOWN = 404;
    public static final int ERROR_TYPE_WGS84 = 4;
    public static final String GPS_PROVIDER = "gps";
    public static final int GPS_STATUS_AVAILABLE = 3;
    public static final int GPS_STATUS_DENIED = 2;
    public static final int GPS_STATUS_DISABLED = 0;
    public static final int GPS_STATUS_ENABLED = 1;
    public static final int GPS_STATUS_UNAVAILABLE = 4;
    public static final int GPS_STATUS_UNKNOWN = -1;
    public static final String NETWORK_PROVIDER = "network";
    public float accuracy = 0.0f;

    public String flpPoint = "";

    public float nvdrHeading = -1.0f;

    /**
     * Lower-cases the provider and matches by substring, so "GPS", "fused_gps" and "vdr" all count
     * while "network" does not; a null provider throws NullPointerException.
     */
    public static boolean isGpsOrVdr(String provider) {
        if (provider.toLowerCase().contains(GPS_PROVIDER)) {
            return true;
        }
        return provider.toLowerCase().contains("vdr");
    }

    public double altitude = 0.0;

    public float direction = -1.0f;

    public float filteredDirection = -1.0f;

    public float phoneDirection = -1.0f;

    public String provider = "";

    public long time = 0L;

    public double latitude = 0.0;
    public double longitude = 0.0;
    public float velocity = 0.0f;



    public void setFlpPoint(String flpPoint) {
        this.flpPoint = flpPoint;
    }


    public void setFilteredDirection(float filteredDirection) {
        this.filteredDirection = filteredDirection;
    }

    public float getFilteredDirection() {
        return this.filteredDirection;
    }

    public String getFlpPoint() {
        return this.flpPoint;
    }

    public long localTime = -1;

    public float getAccuracy() {
        return this.accuracy;
    }


    public String getSource() {
        return this.source;
    }

    /**
     * Defaults to -1, the same value as GPS_STATUS_UNKNOWN; setGpsStatus stores any int without
     * checking it against the GPS_STATUS constants.
     */
    public int gpsStatus = -1;

    public void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public int getGpsStatus() {
        return this.gpsStatus;
    }


    public void setOrgDir(float orgDir) {
        this.orgDir = orgDir;
    }

    public float getOrgDir() {
        return this.orgDir;
    }


    public float getDirection() {
        return this.direction;
    }


    public String getProvider() {
        return this.provider;
    }

    /**
     * Longitude first, then latitude, joined by a comma with no space: longitude 116.3 and
     * latitude 39.9 give "116.3,39.9".
     */
    public String toLngLatString() {
        return this.longitude + "," + this.latitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public long getTime() {
        return this.time;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public float getVelocity() {
        return this.velocity;
    }

    public void setOrgLng(double orgLng) {
        this.orgLng = orgLng;
    }

    public double getOrgLng() {
        return this.orgLng;
    }

    public void setOrgLat(double orgLat) {
        this.orgLat = orgLat;
    }

    public double getOrgLat() {
        return this.orgLat;
    }

    public String getAddress() {
        return null;
    }



    public String source = "";
    public int locationType = 0;

    /**
     * Validity here rests only on the provider name; coordinates, accuracy and time are not looked
     * at, so a network fix returns false however accurate it is.
     */
    public boolean isValidFix() {
        return isFromGpsOrVdr();
    }

    /**
     * The StringUtil emptiness check runs first and && short-circuits, so isGpsOrVdr, which
     * dereferences its argument, runs only when that check passes.
     */
    public boolean isFromGpsOrVdr() {
        return !com.didi.hawaii.utils.StringUtil.isEmpty(this.provider) && isGpsOrVdr(this.provider);
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public int getLocationType() {
        return this.locationType;
    }



    public void setNvdrHeading(float nvdrHeading) {
        this.nvdrHeading = nvdrHeading;
    }

    public float getNvdrHeading() {
        return this.nvdrHeading;
    }


    public void setOrgAcc(float orgAcc) {
        this.orgAcc = orgAcc;
    }

    public float getOrgAcc() {
        return this.orgAcc;
    }



    public String getCoordSystem() {
        return null;
    }



    public void setSatellitesNum(int satellitesNum) {
        this.satellitesNum = satellitesNum;
    }

    public int getSatellitesNum() {
        return this.satellitesNum;
    }

    public int satellitesNum = -1;

    public double orgLat = -1.0;
    public double orgLng = -1.0;
    public float orgAcc = -1.0f;
    public float orgDir = -1.0f;
    public boolean isBeiDou = false;



    /**
     * Compares latitude, longitude, direction, altitude, accuracy and velocity with exact ==;
     * time, provider and the org values are ignored, a null argument gives false, and a NaN in any
     * compared field makes even a sample compared with itself unequal.
     */
    public boolean isSameAs(NaviLocation naviLocation) {
        boolean same = false;
        if (naviLocation == null) {
            return false;
        }
        if (this.latitude == naviLocation.latitude && this.longitude == naviLocation.longitude && this.direction == naviLocation.direction && this.altitude == naviLocation.altitude && this.accuracy == naviLocation.accuracy && this.velocity == naviLocation.velocity) {
            same = true;
        }
        return same;
    }

    @Override
    public String toString() {
        // Lists fields by position only, longitude then latitude first; only nvdrHeading is
        // labelled, and accuracy, altitude, phoneDirection, flpPoint and the org values are left
        // out.
        return "[" + this.longitude + ", " + this.latitude + ", " + this.velocity + ", " + this.time + ", " + this.localTime + ", " + this.provider + ", " + this.direction + ", " + this.filteredDirection + ", nvdrc:" + this.nvdrHeading + ", " + this.locationType + ", " + this.gpsStatus + ", " + this.source + ", " + this.satellitesNum + ", " + this.isBeiDou + "]";
    }
}
