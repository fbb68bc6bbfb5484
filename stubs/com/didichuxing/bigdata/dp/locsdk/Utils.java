// Stand-in for the location SDK's helpers: fix validity and coordinate rounding.
package com.didichuxing.bigdata.dp.locsdk;

public final class Utils {
    private Utils() {
    }

    /** A fix inside the coordinate ranges and not at (0, 0). */
    public static boolean isValidLocation(DIDILocation location) {
        if (location == null) {
            return false;
        }
        double lng = location.getLongitude();
        double lat = location.getLatitude();
        if (Double.isNaN(lng) || Double.isNaN(lat) || (lng == 0.0 && lat == 0.0)) {
            return false;
        }
        return lng >= -180.0 && lng <= 180.0 && lat >= -90.0 && lat <= 90.0;
    }

    /** Rounds to six decimals (about 0.1 m). */
    public static double round(double value) {
        return Math.round(value * 1e6) / 1e6;
    }
}
