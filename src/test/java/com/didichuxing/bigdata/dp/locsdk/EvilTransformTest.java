/*
 * Checks the location transform helpers. It covers which points fall in excluded zones, in Japan
 * or outside China, and a crossing-count test for points in polygons. It also checks metre offsets
 * and distances between coordinates.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static com.didichuxing.bigdata.dp.locsdk.EvilTransform.*;
import static org.junit.Assert.*;

import android.location.Location;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class EvilTransformTest {

    /**
     * Corners of an axis-aligned square, with first as x and second as y, matching the argument
     * order of isPointInPolygons, walked in order from (from, from).
     */
    private static List<Pair<Double, Double>> square(double from, double to) {
        return Arrays.asList(new Pair<>(from, from), new Pair<>(to, from), new Pair<>(to, to), new Pair<>(from, to));
    }

    @Test
    public void excludedZonesAndPolygons() {
        assertFalse(isInExcludedZone(116.4, 39.9));  // Beijing
        assertTrue(isInExcludedZone(121.5, 25.03));  // Taipei
        assertTrue(isInExcludedZone(118.35, 24.45)); // the Xiamen area
        assertTrue(isInJapan(139.7, 35.7));          // Tokyo
        assertTrue(isOutOfChina(2.35, 48.85));       // Paris
        // A null wrapper counts as not excluded rather than failing.
        assertFalse(isWrapperExcluded(null));
        Location taipei = new Location("gps");
        taipei.setLongitude(121.5);
        taipei.setLatitude(25.03);
        assertTrue(isWrapperExcluded(new OSLocationWrapper(taipei)));

        assertTrue(isPointInPolygons(1, 1, Collections.singletonList(square(0, 2))));
        // An x of 3 lies beyond the square's right edge at 2.
        assertFalse(isPointInPolygons(3, 1, Collections.singletonList(square(0, 2))));
        // inside two overlapping polygons: an even count of crossings
        assertFalse(isPointInPolygons(1, 1, Arrays.asList(square(0, 2), square(0.5, 3))));
    }

    @Test
    public void offsetsAndDistancesInMetres() {
        // 0.001 degrees on each axis at the equator is about 111.3 m, roughly 111.3 km per degree.
        double[] offset = offsetInMeters(0, 0, 0.001, 0.001);
        assertEquals(111.3, offset[0], 0.1);
        assertEquals(111.3, offset[1], 0.1);
        // The distance equals the hypotenuse of the two offset components.
        assertEquals(Math.hypot(offset[0], offset[1]), distanceMeters(0, 0, 0.001, 0.001), 1e-9);
        assertEquals(-100.0, transformLat(0, 0), 1e-9);
        assertEquals(300.0, transformLng(0, 0), 1e-9);
    }
}
