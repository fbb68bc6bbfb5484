/*
 * Writes Request rows through the store from DatabaseManager.getInstance and reads them back
 * through its asynchronous queries, which answer through a RequestStore.Callback2. read wraps each
 * query: it keeps the answer in an AtomicReference and waits with Await until the answer is set,
 * so the steps of a test run in order. The tests expect the first write to win on duplicate ids,
 * top-N by priority, stored non-JSON payloads turned into JSON on read, and no callback at all for
 * rejected queries.
 */
package security

import android.util.Base64
import com.didichuxing.tracklib.cache.database.Request
import network.Await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {
    private val store = DatabaseManager.getInstance()

    /**
     * The answer is set on another thread. A null answer would keep Await polling until it times
     * out.
     */
    private fun read(query: (RequestStore.Callback2) -> Unit): List<Request> {
        val result = AtomicReference<List<Request>>()
        query(RequestStore.Callback2 { result.set(it) })
        Await.until { result.get() != null }
        return result.get()
    }

    @Test
    fun storesAndQueriesRequests() {
        // the app opened the store at start
        store.insert(Request("a", 1, "{\"n\":1}"))
        store.insert(Request("b", 5, "[2]"))
        store.insert(Request("c", 3, Base64.encodeToString("{\"n\":3}".toByteArray(), Base64.NO_WRAP)))
        store.insert(Request("d", 0, "plain text"))
        // a second row under the same id is not written
        store.insert(Request("a", 9, "{}"))

        // getTop(2) returns the two highest priorities in descending order: 5 for b, then 3 for c.
        // a's first row has 1 and d has 0.
        assertEquals(listOf("b", "c"), read { store.getTop(2, it) }.map { it.requestId })
        val all = read { store.getAll(it) }.associateBy { it.requestId }
        assertEquals(4, all.size)
        assertEquals(1, all.getValue("a").priority)
        // stored payloads that are not JSON are read as JSON
        assertEquals("{\"n\":3}", all.getValue("c").json)
        // c was stored Base64-encoded and comes back decoded, while d is plain text and comes back
        // wrapped under a raw key.
        assertEquals("{\"raw\":\"plain text\"}", all.getValue("d").json)

        // update replaces a's priority and payload. delete removes d even though the payload it is
        // given differs from the stored one.
        store.update(Request("a", 7, "{\"n\":7}"))
        store.deleteById("b")
        store.delete(Request("d", 0, ""))
        // Sorted by id because the order of getAll is not relied on.
        assertEquals(listOf("a" to 7, "c" to 3), read { store.getAll(it) }.map { it.requestId to it.priority }.sortedBy { it.first })
        assertEquals("{\"n\":7}", read { store.getById("a", it) }.single().json)
        assertTrue(read { store.getById("zz", it) }.isEmpty())
    }

    @Test
    fun rejectedQueriesDoNotCallBack() {
        val calls = mutableListOf<List<Request>>()
        // A count of 0 and an empty id are rejected, and their callbacks must never run.
        store.getTop(0) { calls.add(it) }
        store.getById("", { calls.add(it) })
        // a later query's answer comes after anything the rejected ones could have sent
        read { store.getAll(it) }
        assertTrue(calls.isEmpty())
    }
}
