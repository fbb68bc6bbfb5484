// Stand-in for the location SDK's wrapper of a system location.
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

public class OSLocationWrapper {
    private final Location location;

    public OSLocationWrapper(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
