/*
 * Checks VendorSelector against contexts whose package name is set by a wrapper, so each case
 * exercises one package rule without installing another app.
 */
package app.belrirel;

import static app.belrirel.VendorSelector.*;
import static com.didi.common.map.MapVendor.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VendorSelectorTest {
    private final Context ours = RuntimeEnvironment.getApplication();

    /** An app context with the given package name. */
    private Context app(String packageName) {
        // getApplicationContext returns the wrapper itself, so code that reads the package from
        // the application context still sees the name given here.
        return new ContextWrapper(ours) {
            public String getPackageName() {
                return packageName;
            }

            public Context getApplicationContext() {
                return this;
            }
        };
    }

    @Test
    public void vendorFollowsThePackage() {
        assertEquals(GOOGLE, selectVendor(GOOGLE, app(PKG_PSNGER)));
        // A DMAP_ONLY request in the passenger package gives DIDI, and the GSUI packages give DIDI
        // even when GOOGLE is asked for.
        assertEquals(DIDI, selectVendor(DMAP_ONLY, app(PKG_PSNGER)));
        assertEquals(DIDI, selectVendor(GOOGLE, app(PKG_GSUI)));
        assertEquals(TENCENT, selectVendor(TENCENT, app(PKG_PROVIDER)));
        // In the driver package the answer is GOOGLE even when DIDI is asked for.
        assertEquals(GOOGLE, selectVendor(DIDI, app(PKG_APP99_DRIVER)));
        assertEquals(DIDI, selectVendor(GOOGLE, app(PKG_GSUI_HK)));
        assertEquals(GOOGLE, selectVendor(null, app("com.didiglobal.rider")));
        // With a null request, an unlisted outside package gets GOOGLE and the test app's own
        // package gets DIDI; a null context keeps the asked vendor.
        assertEquals(DIDI, selectVendor(null, ours));
        assertEquals(TENCENT, selectVendor(TENCENT, ours));
        assertEquals(GOOGLE, selectVendor(GOOGLE, null));
    }

    @Test
    public void googleTileShowsOnlyInThePassengerApp() {
        assertTrue(shouldShowGoogleTile(app(PKG_PSNGER)));
        assertFalse(shouldShowGoogleTile(ours));
        // A null context gives false instead of throwing.
        assertFalse(shouldShowGoogleTile(null));
    }
}
