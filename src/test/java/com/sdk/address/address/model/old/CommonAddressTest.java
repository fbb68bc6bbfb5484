/*
 * Parses a JSON payload into CommonAddress with Gson and checks how its keys map to fields and how
 * getAddressText chooses among the detail, address and to_name values.
 */
package com.sdk.address.address.model.old;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A saved common address: its payload keys, its display text and the copy from an old Address. */
@RunWith(RobolectricTestRunner.class)
public class CommonAddressTest {

    @Test
    public void readsPayloadAndFallsBackForItsText() {
        CommonAddress parsed = new Gson().fromJson(
                "{\"cityname\":\"Town\",\"to_name\":\"Home\",\"addr\":\"2 Side St\",\"lat\":1.5}", CommonAddress.class);
        // No city id key in the payload, so the int stays 0.
        assertEquals(0, parsed.cityId);
        assertEquals("Town", parsed.cityName);
        assertEquals(1.5, parsed.latitude, 0);
        assertEquals("2 Side St", parsed.getAddressText());
        // An empty detail counts as absent. The text then falls to to_name while address is unset,
        // and to address once it is set.
        parsed.addressDetail = "";
        assertEquals("Home", parsed.getAddressText());
        parsed.address = "1 Main St";
        assertEquals("1 Main St", parsed.getAddressText());
    }
}
