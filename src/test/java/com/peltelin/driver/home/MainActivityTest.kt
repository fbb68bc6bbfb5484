/*
 * Drives the home screen's online button against a running HomeServer, checking the service state,
 * the button label, the microphone listener and Omega's queued events. The session user is reset
 * to an empty user before the end, so later tests in the process start signed out.
 */
package com.peltelin.driver.home

import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.HomeServer
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didichuxing.omega.sdk.Omega
import gd0.SessionHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun driverGoesOnlineThenOffline() {
        val server = HomeServer().start()
        val service = OnlineStateBusinessService.getService()
        // Forces the offline state before the screen is built, so the button starts as "Go
        // online".
        service.notifyEndOff(true, null)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The button is the second child of the layout's root group, so a change in child order
        // breaks this lookup.
        val button = (home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button
        assertEquals("Go online", button.text.toString())

        // signed in and online, the recorder polls the microphone, which the app isn't granted here
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(260, "key")
        val mic = mutableListOf<String>()
        AudioRecordService.getInstance().addMicPermissionChangedListener(object : MicPermissionCheckCallback {
            override fun onPermissionGranted() { mic += "granted" }
            override fun onPermissionDenied() { mic += "denied" }
        })
        button.performClick()
        assertTrue(service.isOnline)
        assertEquals("Go offline", button.text.toString())
        // Ten seconds of looper time let the recorder's polling run, and Robolectric grants no
        // microphone permission, so the listener's last call is a denial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("denied", mic.lastOrNull())
        button.performClick()
        assertFalse(service.isOnline)
        assertEquals("Go online", button.text.toString())
        SessionHolder.getInstance().userInfo = SessionHolder.UserInfo(0, "")

        // Earlier tests may leave events pending, so only the last five matches are compared. Each
        // label shown adds a show event and each click adds a click event, ending with the online
        // label shown again.
        val events = Omega.pendingEvents().filter { it.eventId.matches(Regex("hh_home_(online|offline)_(sw|ck)")) }
        assertEquals(listOf("hh_home_online_sw", "hh_home_online_ck", "hh_home_offline_sw", "hh_home_offline_ck", "hh_home_online_sw"),
            events.takeLast(5).map { it.eventId })
        assertEquals("home", events.last().attrs["page"])
        server.shutdown()
    }
}
