/*
 * Launches LauncherActivity with a rebound deep link, then builds MainActivity and checks the back
 * bar's text and the intent its click starts. NavBackManager is a singleton, so reset runs before
 * each scenario to clear state from earlier links.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A start from another app's rebound link puts a back button on the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class NavBackManagerTest {

    /**
     * setup takes the activity through create, start and resume with a VIEW intent carrying the
     * link.
     */
    private static void launch(String link) {
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void reboundLinkShowsBackButtonThatReturnsToCaller() {
        NavBackManager.getInstance().reset();
        launch("peltelin://rebound?backUrl=news%3A%2F%2Fitem&backText=Back%20to%20news&packageName=com.news&style=1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View nav = main.findViewById(R.id.nav_back_layout);
        assertEquals("Back to news", ((TextView) nav.findViewById(R.id.nav_back_text)).getText().toString());

        nav.performClick();
        // The click's intent carries the decoded backUrl as its data and packageName as its target
        // package.
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals("news://item", back.getDataString());
        assertEquals("com.news", back.getPackage());

        // Once reset, the next screen shown has no button; a link without a known style shows none.
        NavBackManager.getInstance().reset();
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.nav_back_layout));
        // The same link without the style parameter.
        launch("peltelin://rebound?backUrl=news%3A%2F%2Fitem&backText=Back&packageName=com.news");
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.nav_back_layout));
    }
}
