package com.didi.sdk.business.api;

/**
 * The driver's current city and position, read from BusinessApi's location provider at each call.
 */
public class LocationServiceApi {
    private static final LocationService SERVICE = new LocationService();

    public static LocationService getLocationService() {
        return SERVICE;
    }

    public static class LocationService {
        public String getCityId() {
            return BusinessApi.locationProvider().getCityId();
        }

        public double getLat() {
            return BusinessApi.locationProvider().latitude();
        }

        public double getLng() {
            return BusinessApi.locationProvider().longitude();
        }
    }
}
