/*
 * Checks start-up under Robolectric, which creates the Application before each test, so whatever
 * the Application registered is already in ServiceManager. One test reads those services back. The
 * other two build LauncherActivity from an intent and read what it started from the shadow's
 * started-activity queue; on the splash path they also advance the main looper so the splash can
 * hand over to home.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.business.api.ActivityRouter;
import com.didi.sdk.business.api.BizConfig;
import com.didi.sdk.business.api.SdkConfigHolder;
import com.didi.sdk.business.api.SdkConfigProvider;
import com.didi.sdk.business.api.ServiceManager;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import driver.business.DriverActivityRouter;
import driver.business.DriverBizConfig;

/** The start: the Application registers the services, the launcher leads through the splash to home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationRegistersServicesAndConfig() {
        ServiceManager services = ServiceManager.getInstance();
        assertTrue(services.findService(ActivityRouter.class) instanceof DriverActivityRouter);
        assertTrue(services.findService(BizConfig.class) instanceof DriverBizConfig);

        // The SDK config callback is found by its interface type, and its pay host must match this
        // fixed local address and port.
        SdkConfigProvider.SdkConfigCallback sdk = services.findService(SdkConfigProvider.SdkConfigCallback.class);
        assertEquals("http://127.0.0.1:8765/pay", sdk.getPayHost());

        // OmegaVirtualInitializer gave analytics its virtual app id.
        assertEquals("com.example.driver.fictitious", SdkConfigHolder.getInstance().getSdkAppId());
        // Both the holder and the registered BizConfig must give the same app id, so the two have
        // to stay in step.
        assertEquals("com.example.driver.fictitious", services.findService(BizConfig.class).getSdkAppId());
    }

    @Test
    public void launcherGoesThroughSplashToHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, home).setup().get();
        // The launcher finishes itself during setup() once it has started the splash.
        assertTrue(launcher.isFinishing());
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // next intent or null.
        Intent splash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // Advancing the main looper by exactly the splash's show time is enough for its delayed
        // hand-over to home to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SHOW_MILLIS));
        Intent main = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void otherStartsGoStraightHome() {
        Intent open = new Intent(Intent.ACTION_VIEW);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, open).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // shouldLaunch is false for a VIEW intent, which is why this launcher skips the splash and
        // opens MainActivity.
        assertFalse(LauncherActivity.shouldLaunch(RuntimeEnvironment.getApplication(), open));
        // Only one activity was started, and the call above already took it, so the queue is now
        // empty.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
