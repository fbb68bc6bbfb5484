/*
 * Checks the activity router registered with the service manager: which screen and flags each
 * intent request yields, how a screen is classified as it moves through its lifecycle, and how the
 * router starts screens from a calling activity. Robolectric drives real activity lifecycles, so
 * the router's top and current activity follow the create, resume and destroy calls the test
 * makes.
 */
package driver.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.ActivityRouter;
import com.didi.sdk.business.api.ServiceManager;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DriverActivityRouterTest {
    /**
     * Looked up by interface, so these tests exercise whichever router the service manager has
     * registered.
     */
    private final ActivityRouter router = ServiceManager.getInstance().findService(ActivityRouter.class);
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mapsScreenRequestsToIntents() {
        Bundle extras = new Bundle();
        extras.putString("params_oid", "from-extras");
        // The extras' params_oid wins over the "o1" argument: the built intent carries
        // "from-extras".
        Intent serving = router.getOrderServingIntent(app, "o1", extras);
        assertEquals(OrderServingActivity.class.getName(), serving.getComponent().getClassName());
        assertEquals("from-extras", serving.getStringExtra("params_oid"));
        assertTrue((serving.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent launcher = router.getLauncherIntent(app);
        // Compared with equality, so the launcher intent carries exactly these two flags and no
        // others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launcher.getFlags());
        assertEquals(LauncherActivity.class, router.getLauncherActivityClass());

        Intent home = router.getHomeIntent(app);
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // The home intent is one the router wants started with; the main intent is not.
        assertTrue(router.shouldStartWithIntent(app, home));
        assertFalse(router.shouldStartWithIntent(app, router.getMainIntent(app)));

        Intent tripEnd = router.getTripEndIntent(app, 3, "o2", "t2");
        assertEquals("o2", tripEnd.getStringExtra(TripEndActivity.EXTRA_ORDER_ID));
        assertEquals(3, tripEnd.getIntExtra(TripEndActivity.EXTRA_SCENE, 0));
    }

    @Test
    public void classifiesScreensByTheirState() {
        // Only created, not started: the activity already counts as pending and as the top
        // activity, but not yet as current.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        assertTrue(router.isMainActivity(main) && router.isHomeActivity(main) && router.isBaseRawActivity(main));
        assertTrue(router.isPendingBaseRawActivity(main));
        assertTrue(router.isActiveOrderActivity(main));
        assertSame(main, router.getTopFragmentActivity());
        assertNull(router.getCurrentFragmentActivity());

        // Resuming clears the pending state and makes the activity current; it still counts as an
        // active-order screen.
        controller.start().resume();
        assertFalse(router.isPendingBaseRawActivity(main));
        assertTrue(router.isActiveOrderActivity(main));
        assertSame(main, router.getCurrentFragmentActivity());

        // Once destroyed it is neither active nor top, and a null activity is reported as not
        // active.
        controller.pause().stop().destroy();
        assertFalse(router.isActiveOrderActivity(main));
        assertNull(router.getTopFragmentActivity());
        assertFalse(router.isActiveOrderActivity(null));
    }

    @Test
    public void startScreensFromACaller() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts the privacy-rejected screen and finishes the caller; the shadow records the
        // started intent instead of launching it.
        router.showPrivacyRejected(main, null);
        assertEquals(PrivacyProtocolRejectedHomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Travel detail is added as a fragment inside the caller rather than started as an
        // activity; pending transactions are flushed so the fragment count is final.
        router.openTravelDetail(other, "o3", "t3");
        other.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, other.getSupportFragmentManager().getFragments().size());
    }
}
