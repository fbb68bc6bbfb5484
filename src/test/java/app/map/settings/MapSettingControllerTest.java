/*
 * Checks a map-setting controller, built for one activity with storage type 2, through its
 * MapSettingHost interface. The first test expects feature and display-mode answers to come from
 * the setting data saved last. The second expects the page opened to depend on the type passed,
 * with the controller's own storage type sent as an extra. The third expects driver info to live
 * in one stored object that is updated in place and counts as valid only once every value is
 * filled.
 */
package app.map.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.business.data.MapSettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import s6.DriverInfoStore;

@RunWith(RobolectricTestRunner.class)
public class MapSettingControllerTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * The field is typed as the interface, so the tests reach only what MapSettingHost exposes; 2
     * is the storage type read back below.
     */
    private final MapSettingHost host = new MapSettingController(activity, 2);

    @Test
    public void answersFromTheCurrentSettingData() {
        assertEquals(2, host.getStorageType());
        assertTrue(host.isStorageEnabled(2));
        // Before any data is saved, feature 5 reads as off.
        assertFalse(host.isFeatureOn(5));
        MapSettingData data = new MapSettingData();
        data.features.add(5);
        data.displayMode = 3;
        // Saving replaces the data the queries read from: feature 5 becomes on, 6 stays off and
        // the display mode becomes 3.
        host.saveLocalSettingData(data);
        assertTrue(host.isFeatureOn(5));
        assertFalse(host.isFeatureOn(6));
        assertEquals(3, host.getDisplayMode());
    }

    @Test
    public void opensTheSettingsPageOfTheType() {
        // Type 1 opens the selected page, and its extra carries 2, the controller's storage type,
        // not the 1 passed here.
        host.openSettingsPage(activity, 1);
        Intent selected = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapSettingSelectedActivity.class.getName(), selected.getComponent().getClassName());
        assertEquals(2, selected.getIntExtra(MapSettingSelectedActivity.EXTRA_MAP_TYPE, -1));
        host.openSettingsPage(activity, 0);
        assertEquals(MapSettingNavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null activity starts nothing, so no further intent is queued.
        host.openSettingsPage(null, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void driverInfoKeepsEmptyTextsForMissingValues() {
        // The null phone and version come back as empty strings, so the joined text is
        // "user-1|260||7|".
        host.addExtraDriverInfo("user-1", 260, null, null, 7, null);
        DriverInfoStore info = host.getExtraDriverInfo();
        assertEquals("user-1|260||7|", info.secId + "|" + info.appType + "|" + info.driverPhone + "|"
                + info.bizType + "|" + info.appVersion);
        assertFalse(host.isExtraDriverInfoValid());
        host.addExtraDriverInfo("user-1", 260, "138", "token", 7, "1.0");
        // assertSame shows the second call fills the same stored object rather than making a new
        // one.
        assertSame(info, host.getExtraDriverInfo());
        assertTrue(host.isExtraDriverInfoValid());
    }
}
