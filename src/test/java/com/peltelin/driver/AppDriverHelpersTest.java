/*
 * Checks three small app helpers. Page URL lookup by name prefers a URL stored in the url_config
 * preferences over a default built from the base host. The other two check that DriverApi opens
 * the navigation activity and that the trip-end evaluate option is logged as an Omega event.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateUtil;
import com.peltelin.driver.util.UrlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.driver.api.DriverApi;

/** The small jobs: page URLs, the navigation page and the evaluate event. */
@RunWith(RobolectricTestRunner.class)
public class AppDriverHelpersTest {

    @Test
    public void urlsResolveByNameUnderTheBaseHostUnlessConfigured() {
        // With no stored entry, the name is appended as a path to the base host.
        assertEquals("http://127.0.0.1:8765/help", UrlHelper.resolveUrl("help"));
        // commit writes synchronously, so the next lookup sees the entry.
        RuntimeEnvironment.getApplication().getSharedPreferences("url_config", Context.MODE_PRIVATE)
                .edit().putString("help", "http://127.0.0.1:8765/h5/help.html").commit();
        assertEquals("http://127.0.0.1:8765/h5/help.html", UrlHelper.resolveUrl("help"));
    }

    @Test
    public void driverApiOpensNavigationPage() {
        // The activity is started from the application context, so it is read from the
        // application's shadow.
        DriverApi.openNaviPage();
        assertEquals(SelfNaviActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void evaluateOptionIsTrackedAsChosenOrNot() {
        EvaluateUtil.setOptionState(1);
        EvaluateUtil.setOptionState(5);
        // Tracked events are captured as log lines under the Omega tag.
        String events = ShadowLog.getLogsForTag("Omega").toString();
        assertTrue(events.contains("hh_trip_end_evaluate_option {source_type=2, state=1}"));
        // Option 1 is logged as state=1 and option 5 as state=0, both with source_type=2.
        assertTrue(events.contains("hh_trip_end_evaluate_option {source_type=2, state=0}"));
    }
}
