// Stand-in for the network-stats SDK's helpers.
package com.didiglobal.rabbit.stat;

public final class StatUtils {
    private StatUtils() {
    }

    /** A duration in ms as reported: a negative one (clock went back, point out of order) is -1. */
    public static long convertDuration(long duration) {
        return duration < 0 ? -1 : duration;
    }
}
