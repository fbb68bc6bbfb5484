/*
 * Checks that SwitchConfig reads its switches from the "apollo_toggles" shared preferences. With
 * no entry stored, a switch is off and getParam returns the caller's default. After a JSON entry
 * holding allow and params is stored, isEnabled follows allow, and getParam and getParams read
 * values from params.
 */
package appconfig

import android.content.Context
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwitchConfigTest {

    @Test
    fun switchesTakeTheStoredToggleElseTheDefaults() {
        assertFalse(SwitchConfig.isEnabled("speech_res_config"))
        assertEquals(1, SwitchConfig.getParam("speech_res_config", "enable_track", 1))
        // commit writes synchronously, so the reads that follow already see the stored entry.
        RuntimeEnvironment.getApplication().getSharedPreferences("apollo_toggles", Context.MODE_PRIVATE).edit()
            .putString("speech_res_config", "{\"allow\":true,\"params\":{\"enable_track\":0}}").commit()
        assertTrue(SwitchConfig.isEnabled("speech_res_config"))
        assertEquals(0, SwitchConfig.getParam("speech_res_config", "enable_track", 1))
        assertEquals(0, SwitchConfig.getParams("speech_res_config")!!.getInt("enable_track"))
    }
}
