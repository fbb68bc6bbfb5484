/*
 * Checks GeoDistance's great-circle distances in metres for both point types. It also checks that
 * a null point gives 0 instead of an exception, and that LatLngConverter copies outer-map
 * coordinates into common LatLng values.
 */
package walk.navigation.geo;

import static org.junit.Assert.*;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.walknavigationline.model.DoubleGeo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class GeoDistanceTest {

    @Test
    public void haversineMetresAndPointConversion() {
        GeoDistance geo = GeoDistance.INSTANCE;
        // One degree of arc on a 6371 km sphere is 6371000 × π/180 ≈ 111195 m, checked to within 1
        // m.
        assertEquals(111195, geo.pointDistance(new DoubleGeo(0, 0), new DoubleGeo(1, 0)), 1);
        // Beijing to Shanghai, about 1067 km
        assertEquals(1067, geo.latLngDistance(new LatLng(39.9042, 116.4074), new LatLng(31.2304, 121.4737)) / 1000, 5);
        // A null on either side gives 0 rather than throwing.
        assertEquals(0.0, geo.pointDistance(null, new DoubleGeo(1, 1)), 0.0);
        assertEquals(0.0, geo.latLngDistance(new LatLng(1, 1), null), 0.0);

        List<LatLng> points = LatLngConverter.Companion.convertAll(Arrays.asList(
                new com.didi.map.outer.model.LatLng(39.9, 116.4), new com.didi.map.outer.model.LatLng(31.2, 121.5)));
        assertEquals(39.9, points.get(0).latitude, 0.0);
        assertEquals(121.5, points.get(1).longitude, 0.0);
    }
}
