package com.didi.sdk.business.api;

import java.io.Serializable;

/**
 * The map service's shared types.
 */
public interface MapServiceProvider {

    /**
     * A place on the map; a stopover also has its stop id.
     */
    class Poi implements Serializable {
        public String poiId;
        public double lat;
        public double lng;
        public String address;
        public String stopId;

        public Poi(double lat, double lng, String address, String poiId) {
            this.lat = lat;
            this.lng = lng;
            this.address = address;
            this.poiId = poiId;
        }

        public Poi(String poiId, double lat, double lng, String address, String stopId) {
            this(lat, lng, address, poiId);
            this.stopId = stopId;
        }
    }
}
