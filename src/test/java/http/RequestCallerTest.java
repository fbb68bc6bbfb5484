/*
 * Checks the default HTTP request caller against a local mock server: a 200 response yields its
 * status, body bytes, a readable stream and the response headers, while a 404 or an unreachable
 * server yields null. The config's headers go out with the request, and calls are logged through
 * the Fusion log sink.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import httpmodel.LoadResult;
import httpmodel.RequestConfig;
import hybrid.fusion.FusionLog;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The hybrid loader's GET: a 200 body with its headers, anything else nothing. */
@RunWith(RobolectricTestRunner.class)
public class RequestCallerTest {

    @Test
    public void getsOnlySuccessfulBodies() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        FusionLog.INSTANCE.setLogSink(log::add);
        MockWebServer server = new MockWebServer();
        // The mock server serves its queued responses in order: first the 200 with a body and
        // header, then the 404.
        server.enqueue(new MockResponse().setBody("<html/>").addHeader("X-Pkg", "home"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        RequestCaller caller = new RequestCaller.HttpRequestCaller();
        RequestConfig config = new RequestConfig(server.url("/page").toString(), Collections.singletonMap("X-Token", "t"));

        LoadResult result = caller.call(config);
        assertEquals(200, result.getStatusCode());
        assertEquals("<html/>", new String(result.getData()));
        assertEquals('<', result.getStream().read());
        assertEquals("home", result.getHeaders().get("X-Pkg"));
        assertEquals("t", server.takeRequest().getHeader("X-Token"));

        assertNull(caller.call(config));
        server.shutdown();
        // After shutdown the connection fails, and the caller returns null rather than throwing.
        assertNull(caller.call(config));
        assertTrue(log.get(0).startsWith("[ Fusion ] HttpRequestCaller-DEFAULT : Http Request: "));
    }
}
