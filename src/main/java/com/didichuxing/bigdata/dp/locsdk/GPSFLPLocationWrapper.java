/*
 * Holds one DIDILocation, given at construction and readable through the public field or
 * getLocation.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class GPSFLPLocationWrapper {
    public DIDILocation location;

    public GPSFLPLocationWrapper(DIDILocation location) {
        this.location = location;
    }

    public DIDILocation getLocation() {
        return location;
    }
}
