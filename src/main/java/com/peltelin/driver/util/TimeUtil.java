package com.peltelin.driver.util;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** The present time in whole seconds since the epoch. */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
