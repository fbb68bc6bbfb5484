/*
 * Checks the analytics events PeldaTixTracker sends for the drop-off map page, read back as the
 * last pending analytics event. The test expects the passenger id to come from the param's user
 * callback and missing values to be sent as empty strings. It also expects durations given in
 * milliseconds to arrive as seconds and the page id to depend on the address type.
 */
package app.peldatix

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.ManagerCallback
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.UserInfoCallback
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PeldaTixTrackerTest {

    /**
     * Each tracker call adds one event, so the last pending event is the one just sent.
     */
    private fun last() = Omega.pendingEvents().last()

    @Test
    fun dropoffPageEventsCarryTheSelection() {
        val param = PoiSelectParam<ManagerCallback, UserInfoCallback>().apply {
            userInfoCallback = object : UserInfoCallback {
                override fun getUid() = "u1"
                override fun getToken() = ""
            }
            callerId = "c1"
            addressType = 2
        }
        PeldaTixTracker.trackPageEnter(param)
        assertEquals("map_wyc_select_dropoff_map_page_en", last().eventId)
        assertEquals(mapOf("passenger_id" to "u1"), last().attrs)

        PeldaTixTracker.trackDropoffMoveClick(param, "p1", null, "2", "drag", null, "s1")
        assertEquals("c1", last().attrs["caller_id"])
        // The null drop-off name is sent as an empty string.
        assertEquals("", last().attrs["pin_current_dropoff_name"])

        // A null param gives an empty passenger id, and 2500 ms arrives as 2.5 seconds.
        PeldaTixTracker.trackPubPageDuration(null, 2500)
        assertEquals(mapOf("passenger_id" to "", "pub_page_duration" to 2.5f), last().attrs)

        PeldaTixTracker.trackSuggestTipsBarSwitch(param, null, true)
        assertEquals("indvdestination", last().attrs["page_id"])
        // The boolean true is sent as the integer 1.
        assertEquals(1, last().attrs["is_have_search_button"])
        param.addressType = 3
        PeldaTixTracker.trackSuggestTipsBarClick(param, "s2")
        // With address type 3, the page id attribute is left out entirely.
        assertFalse(last().attrs.containsKey("page_id"))
    }
}
