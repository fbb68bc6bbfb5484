package com.sdk.address.address.model.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
        assertEquals(0, parsed.cityId);
        assertEquals("Town", parsed.cityName);
        assertEquals(1.5, parsed.latitude, 0);
        assertEquals("2 Side St", parsed.getAddressText());
        parsed.addressDetail = "";
        assertEquals("Home", parsed.getAddressText());
        parsed.address = "1 Main St";
        assertEquals("1 Main St", parsed.getAddressText());

        Address old = new Address();
        old.cityId = 7;
        old.displayName = "Work";
        old.address = "3 Mill Rd";
        old.uid = "u1";
        CommonAddress copy = new CommonAddress(old);
        assertEquals(7, copy.cityId);
        assertEquals("3 Mill Rd", copy.getAddressText());
        assertEquals("u1", copy.uid);
        assertNull(new CommonAddress(null).getAddressText());
    }
}
