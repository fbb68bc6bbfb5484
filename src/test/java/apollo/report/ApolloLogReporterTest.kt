/*
 * Checks that ApolloLogReporter turns each toggle log into an apollo_log event and each error log
 * into an apollo_error event, reading them back from Omega's pending events.
 */
package apollo.report

import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog
import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApolloLogReporterTest {

    @Test
    fun apolloRecordsBecomeAnalyticsEvents() {
        ApolloLogReporter.reportLog(ApolloLog(mapOf<String, Any>("toggle" to "night_mode", "hit" to 1)))
        var event = Omega.pendingEvents().last()
        assertEquals("apollo_log", event.eventId)
        // with the app's common parameters
        assertEquals(mapOf("toggle" to "night_mode", "hit" to 1, "source_type" to 2), event.attrs)

        ApolloLogReporter.reportLog(ApolloLog(null))
        // A null attribute map still yields an event, carrying only the common source_type of 2.
        assertEquals(mapOf("source_type" to 2), Omega.pendingEvents().last().attrs)

        ApolloLogReporter.reportError(ApolloErrorLog("timeout", "3s"))
        event = Omega.pendingEvents().last()
        assertEquals("apollo_error", event.eventId)
        assertEquals("3s", event.attrs["timeout"])
        ApolloLogReporter.reportError(ApolloErrorLog("timeout", null))
        // An error log with a null value posts no event, so the last pending event is still the
        // previous one.
        assertSame(event, Omega.pendingEvents().last())
    }
}
