/*
 * Checks the business config's user agent, where a company id is spliced in after the first
 * marker, and its debug info, which caches a version string and appends the passport channel on
 * each call.
 */
package driver.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.BizConfig;
import com.didi.sdk.business.api.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverBizConfigTest {
    /**
     * The cast fails unless the registered BizConfig is this concrete class; it also gives access
     * to its package-visible members.
     */
    private final DriverBizConfig config = (DriverBizConfig) ServiceManager.getInstance().findService(BizConfig.class);

    @Test
    public void answersUserAgent() {
        // The ua toggle is on by default: the company id goes in after the marker, no union suffix.
        String ua = config.getUserAgent();
        assertTrue(ua, ua.startsWith("mvpdriver/Android/"));
        assertTrue(ua, ua.endsWith("com.peltelin.driver_didigsui_1_1.0"));
    }

    @Test
    public void insertsCompanyIdAfterFirstMarkerOnly() {
        // Only the first marker gets "_1" after it; a string with no marker, including an empty
        // one, comes back unchanged.
        assertEquals("a_didigsui_1_b_didigsui_c", config.insertSuffixIntoUa("a_didigsui_b_didigsui_c"));
        assertEquals("plain", config.insertSuffixIntoUa("plain"));
        assertEquals("", config.insertSuffixIntoUa(""));
    }

    @Test
    public void debugInfoIsBuiltOnceThenChannelAppended() {
        String info = config.getDebugInfo();
        assertTrue(info, info.startsWith("1.0(1)--release-"));
        assertTrue(info, info.endsWith("-passportChannel(official)"));
        // Writing the cache field directly shows that later calls reuse it as it stands and only
        // add the channel.
        config.cachedVersionInfo = "cached";
        assertEquals("cached-passportChannel(official)", config.getDebugInfo());
    }
}
