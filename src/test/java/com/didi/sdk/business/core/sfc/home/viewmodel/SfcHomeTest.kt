/*
 * Drives the SFC home requests against a local HomeServer whose answers map is keyed by request
 * path, then checks what the callbacks report. Each test gets a fresh server in setUp that
 * tearDown shuts down, so answers set in one test do not carry over. The request functions are
 * started as bare coroutines. startCoroutine returns at their first suspension, before any answer
 * is in, so the test waits with HomeServer.await until the expected number of results has arrived.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.home.HomeServer
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

@RunWith(RobolectricTestRunner::class)
class SfcHomeTest {
    private lateinit var server: HomeServer

    @Before
    fun setUp() {
        server = HomeServer().start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun striveAndTravelChecksReportTheirResult() {
        server.answers["/sfc/order/checkStrive"] = """{"errno":0}"""
        server.answers["/sfc/travel/status"] = """{"errno":0,"data":{"status":3}}"""
        // Results are compared as a set because the two requests may finish in either order.
        val results = ArrayList<Any?>()
        suspend { checkStriveOrderCoroutine("o1") { results.add(it) } }
            .startCoroutine(Continuation(EmptyCoroutineContext) {})
        suspend { checkTravelStatus("t1") { ok, status, _ -> results.add(ok to status) } }
            .startCoroutine(Continuation(EmptyCoroutineContext) {})
        HomeServer.await { results.size == 2 }
        assertEquals(setOf<Any?>(true, true to 3), results.toSet())

        server.answers["/sfc/order/checkStrive"] = """{"errno":1,"errmsg":"taken"}"""
        // With no answer for the travel path, the status callback reports false and a null status.
        server.answers.remove("/sfc/travel/status")
        results.clear()
        suspend { checkStriveOrderCoroutine("o1") { results.add(it) } }
            .startCoroutine(Continuation(EmptyCoroutineContext) {})
        suspend { checkTravelStatus("t1") { ok, status, _ -> results.add(ok to status) } }
            .startCoroutine(Continuation(EmptyCoroutineContext) {})
        HomeServer.await { results.size == 2 }
        assertEquals(setOf<Any?>(false, false to null), results.toSet())
    }

    @Test
    fun failedIndexEndsLoading() {
        val model = SFCHomeViewModel()
        model.loading.value = true
        SfcIndexCallback(model).onReceiveResponse(null, SFCIndexResponse().apply { errno = 1 })
        HomeServer.await { model.loading.value == false }
    }
}
