/*
 * Runs SplashManager end to end against a local MockWebServer. The dispatcher answers the config
 * path from the splashJson field and answers every other path with a small PNG body. setUp
 * restores the picture directory and zeroes the refresh timestamp, so the shared singleton starts
 * each test with no recent refresh. The first test goes online to fill the cache, then opens
 * SplashActivity, which shows the picture whose time segment covers now. The second test feeds a
 * cached entity whose picture is absent, then a server error, a dropped connection and an empty
 * answer, and checks the tracked events, the logs and the cleared storage.
 */
package com.peltelin.driver.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.LocalServer;
import com.peltelin.driver.splash.model.SplashResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** The splash: its cache is refreshed from the server when the driver goes online, SplashActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class SplashManagerTest {
    /**
     * Decoded once and served for every non-config request, so every picture download gets the
     * same image.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGM4IScHRAwQCgAfJgQRoo8irwAAAABJRU5ErkJggg==");
    private MockWebServer server;
    /**
     * Picks the config answer: null gives HTTP 500, the empty string drops the connection after
     * the request, and any other text is sent as the body. JUnit makes a new instance per test, so
     * it starts null in each test.
     */
    private String splashJson;
    /**
     * The singleton outlives a single test, which is why setUp resets its directory and timestamp.
     */
    private final SplashManager manager = SplashManager.getInstance();

    @Before
    public void setUp() throws IOException {
        server = LocalServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/dGetSplashConfig")) {
                    // The empty case is tested first; "".equals also copes with a null field,
                    // which then falls through to the 500 answer.
                    if ("".equals(splashJson)) {
                        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                    }
                    return splashJson == null ? new MockResponse().setResponseCode(500)
                            : new MockResponse().setBody(splashJson);
                }
                // Picture URLs built by entity() land here.
                return new MockResponse().setBody(new Buffer().write(PNG));
            }
        });
        // Rebuilt before each test because the empty-answer case deletes picDir entirely.
        manager.initPicDir();
        // Zeroing the timestamp keeps a refresh from an earlier test from counting as recent.
        manager.lastRefreshTime = 0;
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * Builds one entity's JSON. image_url points at the local server, log_data.id repeats the path
     * so tracked events can be matched back to it, and time_segments is left out when segments is
     * null. For example, entity("/pic/none", null) gives
     * {"image_url":".../pic/none","log_data":{"id":"/pic/none"}}.
     */
    private String entity(String pic, String segments) {
        return "{\"image_url\":\"" + LocalServer.url(server, pic) + "\",\"log_data\":{\"id\":\"" + pic + "\"}"
                + (segments == null ? "" : ",\"time_segments\":" + segments) + "}";
    }

    /**
     * The same preferences file SplashManager stores its data under.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(SplashManager.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void goingOnlineRefreshesCacheAndSplashShowsPictureOfTheMoment() throws Exception {
        // Epoch seconds, the unit the time segments use.
        long now = System.currentTimeMillis() / 1000;
        // Three entities: "none" has no segments, "past" ends 100 s ago, and "now" runs from 100 s
        // ago to an hour ahead.
        splashJson = "{\"errno\":0,\"entities\":["
                + entity("/pic/none", null) + ","
                + entity("/pic/past", "[{\"start\":1,\"end\":" + (now - 100) + "}]") + ","
                + entity("/pic/now", "[{\"start\":" + (now - 100) + ",\"end\":" + (now + 3600) + "}]") + "]}";
        // A file that belongs to no entity; the wait below requires the refresh to delete it.
        File stale = new File(manager.picDir, "stale");
        new FileOutputStream(stale).close();

        // Only a passive start-off refreshes.
        OnlineStateBusinessService.getService().notifyStartOff(false, null);
        // A start-off with false sends no request at all.
        assertEquals(0, server.getRequestCount());
        OnlineStateBusinessService.getService().notifyStartOff(true, null);

        // A bare Entity carrying only the URL, used to compute the file name the manager stores
        // /pic/now under.
        SplashResponse.Entity current = new SplashResponse.Entity();
        current.imageUrl = LocalServer.url(server, "/pic/now");
        File picture = manager.getPicFile(current.getImageUrlMd5());
        LocalServer.idleUntil(() -> picture.isFile() && !stale.exists());
        // The expired entity is still stored after the refresh; pruning happens only when the
        // activity picks.
        assertTrue(prefs().getString(SplashManager.DATA_KEY, "").contains("/pic/past"));
        assertFalse(manager.isRefreshDue());

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LocalServer.idleUntil(() -> activity.findViewById(com.peltelin.driver.R.id.splash_image) != null);
        // The entity with no time segments was pruned from the cache while picking.
        assertFalse(prefs().getString(SplashManager.DATA_KEY, "").contains("/pic/none"));
        // Counts every request the server saw in this test, the config request and picture
        // downloads together.
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void missingPictureFailedAndInvalidAnswers() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        prefs().edit().putString(SplashManager.DATA_KEY, "{\"errno\":0,\"entities\":["
                + entity("/pic/gone", "[{\"start\":" + (now - 1) + ",\"end\":" + (now + 60) + "}]") + "]}").commit();
        // A one-slot array so the anonymous callback can set the flag.
        boolean[] none = new boolean[1];
        manager.prepareSplash(new SplashManager.SplashCallback() {
            @Override
            public void onSplashReady(SplashResponse.Entity entity, android.graphics.Bitmap bitmap) {
            }

            @Override
            public void onNoSplash() {
                none[0] = true;
            }
        });
        LocalServer.idleUntil(() -> none[0]);
        // The newest pending event is the one raised for the absent picture.
        Omega.Event event = Omega.pendingEvents().get(Omega.pendingEvents().size() - 1);
        assertEquals("d_swan_startpage", event.eventId);
        assertEquals("/pic/gone", event.attrs.get("id"));
        // Type 1 marks an absent picture; a server error is type 2 below.
        assertEquals(1, event.attrs.get("type"));

        // A server error is tracked as event 2; a failed connection, which the network layer gives
        // as its local network error, is only logged. Both leave the refresh due.
        manager.refreshIfDue();
        // splashJson is still null here, so the server answers 500.
        LocalServer.idleUntil(() -> Integer.valueOf(2).equals(lastSplashEvent().attrs.get("type")));
        Omega.Event serverError = lastSplashEvent();
        // Switches the dispatcher to dropping the connection.
        splashJson = "";
        manager.refreshIfDue();
        LocalServer.idleUntil(() -> logs(SplashManager.LOG_TAG).contains("update picture err. msg is -1"));
        // assertSame proves no new splash event was added after the dropped connection.
        assertSame(serverError, lastSplashEvent());
        assertTrue(manager.isRefreshDue());

        // An answer with no entities clears the cached data and pictures.
        splashJson = "{\"errno\":0,\"entities\":[]}";
        manager.refreshIfDue();
        // Waits until the whole picture directory is gone, not just its files.
        LocalServer.idleUntil(() -> !manager.picDir.exists());
        assertNull(prefs().getString(SplashManager.DATA_KEY, null));
    }

    /**
     * Walks every pending event and keeps the last with the splash id; returns null when none
     * matches.
     */
    private static Omega.Event lastSplashEvent() {
        Omega.Event last = null;
        for (Omega.Event event : Omega.pendingEvents()) {
            last = "d_swan_startpage".equals(event.eventId) ? event : last;
        }
        return last;
    }

    /**
     * Joins every message logged under the tag, one per line, so a contains check can find a
     * phrase.
     */
    private static String logs(String tag) {
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.append(item.msg).append('\n');
        }
        return logs.toString();
    }
}
