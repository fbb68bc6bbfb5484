/*
 * Checks that a location counts as a GPS-or-VDR fix by its provider string alone. Names such as
 * GPS and fused_vdr are accepted, and empty or network providers are not. isSameAs compares field
 * values rather than identity and treats null as different.
 */
package navi.route;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NaviLocationTest {

    private static NaviLocation at(double lat, String provider) {
        NaviLocation location = new NaviLocation();
        location.latitude = lat;
        location.longitude = 116.4;
        location.provider = provider;
        return location;
    }

    @Test
    public void providerDecidesAFixAndSamplesCompareByValue() {
        assertTrue(NaviLocation.isGpsOrVdr("GPS"));
        assertTrue(at(0, "fused_vdr").isValidFix());
        assertFalse(at(0, "").isFromGpsOrVdr());
        assertFalse(at(0, NaviLocation.NETWORK_PROVIDER).isValidFix());

        NaviLocation a = at(39.9, "gps");
        NaviLocation b = at(39.9, "vdr");
        // a and b differ only in provider yet compare equal, so provider is left out of the
        // comparison, while velocity is part of it.
        assertTrue(a.isSameAs(b));
        b.velocity = 3f;
        assertFalse(a.isSameAs(b));
        assertFalse(a.isSameAs(null));
        // Longitude comes first, then latitude.
        assertEquals("116.4,39.9", a.toLngLatString());
    }
}
