/*
 * Checks that TechReport and the Tracker builder both end up in the analytics SDK's pending
 * events. The first test expects the login and kickoff events, with the scene and a params
 * attribute on the kickoff event. The second expects booleans to become 1, null values to be
 * dropped, and error events to carry their category and the exception's stack trace.
 */
package app.tracking

import app.util.Tracker
import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TechReportTest {

    @Test
    fun loginAndKickoffAreReported() {
        TechReport.reportDriverLogin()
        assertEquals("hh_driver_login_en", Omega.pendingEvents().last().eventId)
        TechReport.reportKickoff(3)
        val kickoff = Omega.pendingEvents().last()
        assertEquals("tech_kickoff_report", kickoff.eventId)
        assertEquals(3, kickoff.attrs["scene"])
        assertTrue(kickoff.attrs.containsKey("params"))
    }

    @Test
    fun trackerEventsGoToAnalyticsThroughTheAppsSink() {
        // The null value is left out of the attributes, and the put with a null key does not stop
        // the event from being reported.
        Tracker.newEvent("order_done").put("paid", true).put("note", null).put(null, 1).report()
        val event = Omega.pendingEvents().last()
        assertEquals("order_done", event.eventId)
        assertEquals(1, event.attrs["paid"])
        assertTrue(!event.attrs.containsKey("note"))

        Tracker.newErrorEvent("upload_error", "net", "none").withException(IllegalStateException("offline")).report()
        val error = Omega.pendingEvents().last()
        assertEquals("net", error.attrs["category"])
        // The stack trace text starts with the exception's toString, the class name followed by
        // the message.
        assertTrue((error.attrs["stack_trace"] as String).startsWith("java.lang.IllegalStateException: offline"))
    }
}
