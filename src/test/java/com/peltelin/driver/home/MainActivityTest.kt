package com.peltelin.driver.home

import android.view.ViewGroup
import android.widget.Button
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.HomeServer
import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun driverGoesOnlineThenOffline() {
        val server = HomeServer().start()
        val service = OnlineStateBusinessService.getService()
        service.notifyEndOff(true, null)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val button = (home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button
        assertEquals("Go online", button.text.toString())

        button.performClick()
        assertTrue(service.isOnline)
        assertEquals("Go offline", button.text.toString())
        button.performClick()
        assertFalse(service.isOnline)
        assertEquals("Go online", button.text.toString())

        val events = Omega.pendingEvents().filter { it.eventId.matches(Regex("hh_home_(online|offline)_(sw|ck)")) }
        assertEquals(listOf("hh_home_online_sw", "hh_home_online_ck", "hh_home_offline_ck", "hh_home_online_sw"),
            events.takeLast(4).map { it.eventId })
        assertEquals("home", events.last().attrs["page"])
        server.shutdown()
    }
}
