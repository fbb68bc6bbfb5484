/*
 * Drives real OkHttp calls through TracedClient against a local mock server and reads back the
 * CallTrace attached to each call. The trace holds the method, body sizes, response code, attempt
 * count, connection reuse and a JSON timeline of timing points. Failures and cancellations are
 * recorded on it too. A toggle stored in shared preferences makes https URLs go out as http, which
 * the second test needs because the mock server only speaks plain http.
 */
package app.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.didi.map.nettransformation.UrlOkInterceptor;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The app's client traces each call (timeline, route, bytes, response code and failure) and sends
 * https over http when the switch is on.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTraceTest {
    /**
     * Wraps a default OkHttpClient; JUnit makes a new instance for each test, so the connection
     * pool is shared only within one test.
     */
    private final TracedClient client = new TracedClient(new OkHttpClient());

    @Test
    public void clientRecordsTheTimelineOfEachCall() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two responses are queued because this test makes two calls to the same server.
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setBody("again"));
        server.start();
        Request request = new Request.Builder().url(server.url("/trace"))
                .post(RequestBody.create(MediaType.parse("text/plain"), "12345678")).build();
        Call call = client.newCall(request);
        try (Response response = call.execute()) {
            assertEquals("hello", response.body().string());
        }
        // The trace is read after the body was consumed and the response closed, so the response
        // byte count covers all of "hello".
        CallTrace trace = CallTrace.fromCall(call);
        assertNotNull(trace);
        assertEquals("POST", trace.getMethod());
        // 8 is the length of the body "12345678"; the 5 below is the length of "hello".
        assertEquals(8, trace.getRequestBytes());
        assertEquals(5, trace.getResponseBytes());
        assertEquals(200, trace.getStat().getResponseCode());
        assertEquals(1, trace.getAttemptCount());
        assertFalse(trace.isReused());
        assertTrue(trace.getStat().hasReachedEvent(RequestMetrics.TIMING_POINT_16));
        // The timeline is a JSON array of 20 longs indexed by timing point: index 0 holds the
        // schedule time, reached points are zero or more, and a point never reached holds -1, as
        // point 17 does here.
        JSONArray timings = new JSONArray(trace.getTimeString());
        assertEquals(20, timings.length());
        assertEquals(trace.getScheduleTime(), timings.getLong(0));
        assertTrue(timings.getLong(RequestMetrics.TIMING_POINT_5) >= 0);
        assertEquals(-1, timings.getLong(RequestMetrics.TIMING_POINT_17));
        // The URL switch is off here: the request went to the URL as given.
        assertEquals("/trace", server.takeRequest().getPath());

        // The next call reuses the pooled connection.
        Call second = client.newCall(new Request.Builder().url(server.url("/trace")).build());
        second.execute().close();
        assertTrue(CallTrace.fromCall(second).isReused());
        // The pooled connection needs no new DNS lookup, so the second trace has no host-resolved
        // mark.
        assertFalse(CallTrace.fromCall(second).getStat().isHostResolved());
        server.shutdown();
    }

    @Test
    public void httpsGoesOverHttpWhenTheStoredToggleIsOn() throws Exception {
        // commit() writes synchronously, so the toggle is stored before the call runs; the JSON
        // value's allow flag turns the switch on.
        RuntimeEnvironment.getApplication().getSharedPreferences("apollo_toggles", Context.MODE_PRIVATE).edit()
                .putString(UrlOkInterceptor.NET_TRANSFORM_SWITCH, "{\"allow\":true}").commit();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("plain"));
        server.start();
        // The URL is rewritten to https while the server only answers http, so the body arrives
        // only if the client sends the request as http.
        String url = server.url("/switched").toString().replaceFirst("http", "https");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("plain", response.body().string());
        }
        server.shutdown();
    }

    @Test
    public void failedAndCanceledCallsAreMarked() throws Exception {
        MockWebServer server = new MockWebServer();
        // The server is started and shut down only to get a URL that nothing listens on, so the
        // call fails to connect.
        server.start();
        String url = server.url("/gone").toString();
        server.shutdown();
        Call call = client.newCall(new Request.Builder().url(url).build());
        try {
            call.execute();
            fail();
        } catch (IOException expected) {
            CallTrace trace = CallTrace.fromCall(call);
            // The trace keeps the very exception the call threw.
            assertEquals(expected, trace.getStat().getException());
            assertFalse(trace.isCancelled());
        }

        Call canceled = client.newCall(new Request.Builder().url(url).build());
        // Canceling before execute makes execute throw, and the trace marks the call as canceled
        // rather than as a plain failure.
        canceled.cancel();
        try {
            canceled.execute();
            fail();
        } catch (IOException expected) {
            assertTrue(CallTrace.fromCall(canceled).isCancelled());
        }
    }
}
