/*
 * Tests HHHomeRepository's home load against HomeServer: the running dispatch request, then the
 * city, then the index, whose answers set the running dispatch id and the registered status.
 * Failures show up as hh_home_request_error events in Omega's pending events, keyed by a code
 * attribute. Stale answers and answers after stop must leave state untouched. The listen card test
 * follows a switch request, a status check, a toast and a HomeRefresher refresh. dispatchRequested
 * is static, so setUp resets it, and each test starts a fresh HomeServer.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.BusinessInfoProvider
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.business.core.home.model.HomeListenAssistant.ListenCardType
import com.didi.sdk.foundation.passport.PassportManager
import com.didichuxing.omega.sdk.Omega
import com.peltelin.driver.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HHHomeRepositoryTest {
    private lateinit var server: HomeServer

    @Before
    fun setUp() {
        HHHomeRepository.dispatchRequested = false
        server = HomeServer().start()
    }

    @After
    fun tearDown() = server.shutdown()

    /** Runs the action and waits for the home request error with the code (earlier homes report too). */
    private fun awaitError(code: Int, action: () -> Unit) {
        // Reads the list anew on each call, so the wait below sees events added while it runs.
        val errors = { Omega.pendingEvents().filter { it.eventId == "hh_home_request_error" } }
        val before = errors().lastOrNull()
        action()
        // Only events after the one seen before the action count. When there was none, indexOf
        // gives -1 and drop(0) keeps the whole list; otherwise an older error with the same code
        // cannot satisfy the wait.
        HomeServer.await { errors().let { it.drop(it.indexOf(before) + 1) }.any { it.attrs["code"] == code } }
    }

    @Test
    fun homeLoadsRunningDispatchThenCityThenIndex() {
        server.answers["/home/dispatch/running"] = """{"errno":0,"data":{"dispatchIds":["d1","d2"]}}"""
        server.answers["/driver/city"] = """{"errno":0,"data":{"cityId":"1"}}"""
        server.answers["/home/index"] = """{"errno":0,"data":{"driverInfo":{"regStatus":1}}}"""
        // Starting MainActivity begins the load, and registered is set from regStatus 1 in the
        // index answer, the last of the three.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        HomeServer.await { BusinessInfoProvider.statusStore().isRegistered }

        // The first of the returned dispatch ids, d1, becomes the running one.
        assertEquals("d1", PassportManager.instance().runningDispatchId)
        assertTrue(HHHomeRepository.dispatchRequested)
        assertEquals(listOf("/home/dispatch/running", "/driver/city", "/home/index"), server.paths.distinct())
        // The index asks for the city that came back.
        val index = generateSequence { server.server.takeRequest(0, TimeUnit.SECONDS) }.last { it.path!!.startsWith("/home/index") }
        assertEquals("1", index.requestUrl!!.queryParameter("city_id"))

        // Any other regStatus stores false.
        RegisteredStatusAction(null).invoke()
        assertFalse(BusinessInfoProvider.statusStore().isRegistered)
    }

    @Test
    fun failuresReportErrorsAndStaleAnswersAreDropped() {
        val repository = HHHomeRepository()
        // Nothing answers: the dispatch still counts as requested, then the city fails (error 8).
        awaitError(8) { repository.start() }
        assertTrue(HHHomeRepository.dispatchRequested)
        // With no answer, the running dispatch id stays empty.
        assertEquals("", PassportManager.instance().runningDispatchId)

        // A failed city keeps the work waiting; a city without waiting work reports error 8.
        assertTrue(repository.handler.pending != null)
        repository.handler.pending = null
        awaitError(8) { CityIdCallback(repository.handler).onCityId("1") }
        assertEquals(0, repository.handler.retryCount.get())

        // An index with an error number reports error 9.
        server.answers["/driver/city"] = """{"errno":0,"data":{"cityId":"1"}}"""
        server.answers["/home/index"] = """{"errno":5}"""
        awaitError(HHHomeRepository.ERROR_INDEX) { repository.refresh() }

        // Answers of an older request, or after stop, reach no hook.
        HHHomeRepository.dispatchRequested = false
        val callback = RunningDispatchCallback(RunningDispatchIdLambda(repository.handler), RunningFlagLambda(repository.handler))
        // Bumping the counter after the callback is made turns it into an answer to an older
        // request, so its ids are ignored and dispatchRequested stays false.
        repository.handler.runningDispatchId++
        val answer = HomeDispatchGetRunningResponse().apply { data = HomeDispatchGetRunningResponse.Data().apply { dispatchIds = listOf("old") } }
        callback.onReceiveResponse("", answer)
        assertFalse(HHHomeRepository.dispatchRequested)
        repository.stop()
        // A callback made after stop is dropped too, so the id stays empty.
        RunningDispatchCallback(RunningDispatchIdLambda(repository.handler), RunningFlagLambda(repository.handler))
            .onReceiveResponse("", answer)
        assertEquals("", PassportManager.instance().runningDispatchId)
    }

    @Test
    fun listenCardSwitchChecksStateThenToastsAndRefreshes() {
        server.answers["/home/listencard/switch"] = """{"errno":0}"""
        server.answers["/home/listencard/status"] = """{"errno":0}"""
        val repository = HHHomeRepository()
        HHHomeRepository.dispatchRequested = true
        repository.handler.requestFlag = true
        var refreshed = 0
        val listener: () -> Unit = { refreshed++ }
        // HomeRefresher is a singleton, so the listener is removed in finally to keep it out of
        // later tests.
        com.didi.sdk.business.core.home.api.HomeRefresher.instance().addListener(listener)
        try {
            repository.switchListenCard(ListenCardType.AUTO_GRAB_STATUS.value, true)
            HomeServer.await { refreshed == 1 }
            assertEquals("Turned on", ShadowToast.getTextOfLatestToast())

            // The state check fails: an error toast, no refresh.
            server.answers["/home/listencard/status"] = """{"errno":3}"""
            repository.switchListenCard(ListenCardType.REALTIME_DEST_STATUS.value, false)
            // Waiting for the second status request, then for the toast to change, keeps the
            // checks below from reading the earlier toast.
            HomeServer.await { server.paths.count { it == "/home/listencard/status" } == 2 }
            HomeServer.await { ShadowToast.getTextOfLatestToast() != "Turned on" }
            assertEquals("Could not turn off on-the-way orders, please try again", ShadowToast.getTextOfLatestToast())
            assertEquals(1, refreshed)

            // The switch itself fails: the card's error toast; an unknown card shows none.
            server.answers.remove("/home/listencard/switch")
            repository.switchListenCard(ListenCardType.LUCKY_BOX_STATUS.value, true)
            HomeServer.await { ShadowToast.getTextOfLatestToast() == "Could not turn on, please try again" }
            ShadowToast.reset()
            // Card type 99 matches no known card, so no toast follows the reset.
            ListenCardRequestCallback(99).onReceiveError("", null)
            assertEquals(null, ShadowToast.getTextOfLatestToast())
        } finally {
            com.didi.sdk.business.core.home.api.HomeRefresher.instance().removeListener(listener)
        }
    }
}
