/*
 * Points HttpDnsManager at a MockWebServer holding three queued answers and runs
 * HttpSender.lookupHosts against them in turn, then checks the module's background executor.
 * lookup turns the callback lookup into a blocking call: it copies the delivered list and waits
 * with Await until the copy is set. The first answer mixes valid and invalid records, the next two
 * fail by code and by HTTP status, and an empty host set gives an empty list. The executor must
 * run tasks in submission order, skip past a task that throws, and set threadError.
 */
package solrofen.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didiglobal.lolly.data.DnsRecord;
import com.didiglobal.solrofen.HttpDnsManager;
import com.didiglobal.solrofen.HttpDnsManagerKtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import network.Await;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** HTTP DNS: batch lookups against a local lookup service, and the module's executor. */
@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {

    private static List<DnsRecord> lookup(Set<String> hosts) {
        AtomicReference<List<DnsRecord>> out = new AtomicReference<>();
        HttpSender.lookupHosts(hosts, records -> {
            // The records are copied into a new list before the reference is set, so the test
            // thread reads its own copy.
            out.set(new java.util.ArrayList<>(records));
            return Unit.INSTANCE;
        });
        Await.until(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void lookupKeepsTheValidRecords() throws Exception {
        MockWebServer server = new MockWebServer();
        // Of the four records, only a.test and b.test are expected back, so an empty host or a ttl
        // of 0 drops a record, and a missing ipRecords becomes an empty list.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"records\":["
                + "{\"host\":\"a.test\",\"ttl\":60},"
                + "{\"host\":\"b.test\",\"ttl\":30,\"ipRecords\":[\"10.0.0.2\"]},"
                + "{\"host\":\"\",\"ttl\":60},{\"host\":\"c.test\",\"ttl\":0}]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.start();
        HttpDnsManager.init(new HttpDnsManager.Config(server.url("/d").toString(), "", new OkHttpClient()));
        // A LinkedHashSet keeps insertion order, which fixes the order of the hosts in the request
        // body.
        Set<String> hosts = new LinkedHashSet<>();
        hosts.add("a.test");
        hosts.add("b.test");

        List<DnsRecord> records = lookup(hosts);
        assertEquals(2, records.size());
        assertEquals("a.test", records.get(0).host);
        assertTrue(records.get(0).ipRecords.isEmpty());
        assertEquals(Collections.singletonList("10.0.0.2"), records.get(1).ipRecords);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The hosts go form-encoded as one value separated by spaces, hence the %20 between them.
        assertEquals("hosts=a.test%20b.test", request.getBody().readUtf8());
        HttpUrl url = request.getRequestUrl();
        assertEquals("1.0.0", url.queryParameter("v"));
        assertEquals("1", url.queryParameter("ipv6"));
        assertEquals("", url.queryParameter("uid"));

        // A failing code, a failing status and an empty set all give no records.
        assertTrue(lookup(hosts).isEmpty());
        // Each lookup takes the next queued answer in order: first code 1, then status 503.
        assertTrue(lookup(hosts).isEmpty());
        // No fourth answer is queued, yet an empty set must still complete with an empty list.
        assertTrue(lookup(Collections.emptySet()).isEmpty());
        server.shutdown();
    }

    @Test
    public void executorRunsTasksInOrderAndFlagsFailures() {
        StringBuilder order = new StringBuilder();
        // Cleared first, so that the final assertion sees only the failure from this test.
        HttpDnsManager.INSTANCE.setThreadError(false);
        HttpDnsManagerKtKt.runOnDnsExecutor(() -> {
            order.append("1");
            return Unit.INSTANCE;
        });
        // This task throws, yet the third task must still run, and the failure must show in
        // threadError.
        HttpDnsManagerKtKt.runOnDnsExecutor(() -> {
            throw new IllegalStateException("boom");
        });
        HttpDnsManagerKtKt.runOnDnsExecutor(() -> {
            order.append("3");
            return Unit.INSTANCE;
        });
        // Waits for two appends, 1 and 3, because the throwing task appends nothing.
        Await.until(() -> order.length() == 2);
        assertEquals("13", order.toString());
        assertTrue(HttpDnsManager.INSTANCE.getThreadError());
    }
}
