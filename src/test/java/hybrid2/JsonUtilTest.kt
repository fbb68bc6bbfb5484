/*
 * Checks that JsonUtil.copyFrom builds a new object holding the source's top-level keys and then
 * puts the extra pair, so the extra overrides a copied key. Nested objects are shared, not cloned.
 * A null value removes its key, and a null source gives only the extra. toJsonString(null) stays
 * null.
 */
package hybrid2

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonUtilTest {

    @Test
    fun copiesTopLevelKeysAndPutsTheExtraLast() {
        val nested = JSONObject().put("x", 1)
        val src = JSONObject().put("a", 1).put("b", "old").put("n", nested)

        val copy = JsonUtil.copyFrom(src, "b" to "new")!!
        assertEquals(1, copy.getInt("a"))
        assertEquals("new", copy.getString("b"))
        // assertSame proves the copy is shallow: a change made under "n" through the copy also
        // shows in the source.
        assertSame(nested, copy.get("n"))
        assertEquals("old", src.getString("b"))

        assertFalse(JsonUtil.copyFrom(src, "a" to null)!!.has("a"))
        assertEquals("{\"k\":2}", JsonUtil.toJsonString(JsonUtil.copyFrom(null, "k" to 2)))
        assertNull(JsonUtil.toJsonString(null))
    }
}
