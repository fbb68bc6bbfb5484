package app.elvelio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatDslTest {

    @Test
    fun configureKeepsTheLatestCallbacks() {
        val events = mutableListOf<String>()
        val dsl = FloatDsl()
        dsl.configure {
            show { events.add("first show") }
            show { events.add("show") }
            createdResult { ok, msg -> events.add("created $ok $msg") }
        }
        dsl.builder.show?.invoke(null)
        dsl.builder.createdResult?.invoke(false, "no layout")
        assertNull(dsl.builder.drag)
        assertEquals(listOf("show", "created false no layout"), events)
    }
}
