package appconfig

import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchConfigTest {

    @Test
    fun switchesWithoutARemoteValueTakeTheDefaults() {
        assertFalse(SwitchConfig.isEnabled("speech_res_config"))
        assertEquals(1, SwitchConfig.getParam("speech_res_config", "enable_track", 1))
        assertEquals("[]", SwitchConfig.getParam("speech_res_config", "res_list", "[]"))
        assertEquals(0, SwitchConfig.getParams("speech_res_config")!!.length())
    }

    @Test
    fun eventTrackerSendsTheEvent() {
        EventTracker.trackEvent("d_swan_startpage", mapOf("type" to 1))
        assertEquals("d_swan_startpage", Omega.pendingEvents().last().eventId)
        assertEquals(mapOf("type" to 1), Omega.pendingEvents().last().attrs)
    }
}
