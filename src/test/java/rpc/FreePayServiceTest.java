/*
 * Serves the free-pay info path from a JDK HttpServer on a loopback port, and calls FreePayService
 * through an RpcService that RpcServiceFactory builds against that server's base URL. The handler
 * records each query string and answers one fixed JSON body with the code held in status, so a
 * test can switch the server to failing between calls. fetch waits, idling the main looper, until
 * a callback fires, and tags each result with the thread it came on. Success is expected on the
 * main thread with null parameters left out of the query, and a 500 is expected as a failure.
 */
package rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The free-pay info request against a stand-in pay server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FreePayServiceTest {
    private HttpServer server;
    private final List<String> queries = new ArrayList<>();
    private int status = 200;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which fetch reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pay/freepay/info", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = "{\"free_pay\":1}".getBytes(StandardCharsets.UTF_8);
            // status is read on each request, so a change made by the test applies to the next
            // call.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private List<String> fetch(Map<String, Object> params) throws InterruptedException {
        // The handler listens under /pay/freepay/info, so the service's path, resolved against
        // this /pay base, must land there.
        FreePayService service = new RpcServiceFactory(RuntimeEnvironment.getApplication()).newRpcService(
                FreePayService.class, "http://127.0.0.1:" + server.getAddress().getPort() + "/pay");
        List<String> results = new ArrayList<>();
        service.fetchFreePayInfo(params, new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String value) {
                // Main or worker is recorded so the test can check which thread the success
                // callback ran on.
                results.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "worker ") + value);
            }

            @Override
            public void onFailure(IOException e) {
                results.add("failure " + e.getMessage());
            }
        });
        // Up to 250 rounds of 20 ms, about five seconds. Each round idles the main looper so a
        // callback posted there can run, and the loop stops once a result arrives.
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void asksTheFreePayEndpointAndAnswersOnTheMainThread() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", "o1");
        // The null value is expected to be dropped from the query, which is why only oid=o1
        // reaches the server.
        params.put("skip", null);
        assertEquals(List.of("main {\"free_pay\":1}"), fetch(params));
        assertEquals(List.of("oid=o1"), queries);

        status = 500;
        // Null parameters are accepted, and the 500 surfaces through onFailure with a message
        // starting HTTP 500.
        List<String> failed = fetch(null);
        assertTrue(failed.get(0), failed.get(0).startsWith("failure HTTP 500"));
    }
}
