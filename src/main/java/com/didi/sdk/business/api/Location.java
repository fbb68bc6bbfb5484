package com.didi.sdk.business.api;

/**
 * The location service that the login pages are handed.
 */
public class Location {
    private static final Location INSTANCE = new Location();

    public static Location getInstance() {
        return INSTANCE;
    }
}
