/*
 * Follows a link from a plain activity into HybridActivity and checks that its web view's page
 * loads and form posts go through the local server. The router starts the screen by intent, which
 * the test takes from the home activity and launches itself. The server's two queued answers serve
 * the GET and then the POST, in that order.
 */
package com.didi.sdk.foundation.hybrid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.sdk.business.api.UrlRouter;
import com.peltelin.driver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HybridActivityTest {

    @Test
    public void linkShowsTheServersPageWhosePostsReachTheServerAsPosts() throws Exception {
        MockWebServer server = LocalServer.start();
        server.enqueue(new MockResponse().setBody("<p>Bonus</p>"));
        server.enqueue(new MockResponse().setBody("saved"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.instance().openUrl(home, LocalServer.url(server, "/bonus")));
        ActivityController<HybridActivity> screen =
                Robolectric.buildActivity(HybridActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        RecordedRequest page = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET /bonus", page.getMethod() + " " + page.getPath());
        FusionWebView view = (FusionWebView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        // The app fetches the page and hands it to the view as data, so the shadow's last
        // loadDataWithBaseURL holds the server's body.
        assertEquals("<p>Bonus</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);

        view.postUrl(LocalServer.url(server, "/save"), "a=1".getBytes());
        RecordedRequest post = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /save a=1", post.getMethod() + " " + post.getPath() + " " + post.getBody().readUtf8());
        // The POST's answer replaces the page the same way.
        assertEquals("saved", shadowOf(view).getLastLoadDataWithBaseURL().data);

        screen.destroy();
        // Destroying the screen detaches the view and releases it.
        assertNull(view.getParent());
        assertTrue(view.isReleased());
        server.shutdown();
    }
}
