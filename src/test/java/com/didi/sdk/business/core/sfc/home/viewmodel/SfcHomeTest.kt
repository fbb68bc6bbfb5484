package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.home.HomeServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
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
    fun homeLoadsIndexActsAndTravels() {
        server.answers["/sfc/home/index"] = """{"errno":0,"data":{"signStatus":1,"title":"Carpool"}}"""
        server.answers["/sfc/home/acts"] = """{"errno":0,"data":{"acts":[{"title":"A"}]}}"""
        server.answers["/sfc/travel/list"] = """{"errno":0,"data":{"list":[{"travelId":"t1"}]}}"""
        val model = SFCHomeViewModel()
        model.load()
        HomeServer.await { model.homeModel.actData != null && model.homeModel.travelData != null }
        assertEquals("Carpool", model.homeModel.indexData?.title)
        assertEquals(false, model.loading.value)
        assertEquals("t1", model.travelListLiveData.value?.single()?.travelId)

        // The same index again changes nothing; a failed index clears the data and the travels.
        val requests = server.paths.size
        model.load()
        HomeServer.await { server.paths.size == requests + 1 }
        assertEquals("A", model.homeModel.actData?.acts?.single()?.title)
        server.answers["/sfc/home/index"] = """{"errno":2}"""
        model.load()
        HomeServer.await { model.homeModel.indexData == null }
        assertEquals(true, model.loading.value)
        assertNull(model.travelListLiveData.value)
    }

    @Test
    fun orderListAreasAndCountiesLoadAndErrorsToast() {
        server.answers["/sfc/order/businessArea"] = """{"errno":0,"data":{"area":[{"id":"a1","name":"North"}]}}"""
        server.answers["/sfc/order/destCounty"] = """{"errno":7,"errmsg":"no county"}"""
        server.answers["/sfc/order/list"] = """{"errno":0,"data":{"list":[{"route":{"orderId":"o1"}}],"hasMore":true}}"""
        val model = SFCMatchOrderListViewModel()
        model.requestBusinessArea()
        model.requestDestCounty("a1")
        model.requestOrderList(1)
        HomeServer.await { model.orderListLiveData.value != null && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("North", model.businessAreaLiveData.value?.single()?.name)
        assertEquals("no county", ShadowToast.getTextOfLatestToast())
        assertNull(model.destCountyLiveData.value)

        model.requestOrderList(2)
        HomeServer.await { model.pageNum == 2 }
        assertEquals(listOf("o1", "o1"), model.orderListLiveData.value?.map { it.route.orderId })

        server.answers["/sfc/order/list"] = """{"errno":4,"errmsg":"busy"}"""
        model.requestOrderList(3)
        HomeServer.await { ShadowToast.getTextOfLatestToast() == "busy" }
        assertEquals(2, model.orderListLiveData.value?.size)
    }

    @Test
    fun striveAndTravelChecksReportTheirResult() {
        server.answers["/sfc/order/checkStrive"] = """{"errno":0}"""
        server.answers["/sfc/travel/status"] = """{"errno":0,"data":{"status":3}}"""
        val results = ArrayList<Any?>()
        suspend { checkStriveOrderCoroutine("o1") { results.add(it) } }
            .startCoroutine(Continuation(EmptyCoroutineContext) {})
        suspend { checkTravelStatus("t1") { ok, status, _ -> results.add(ok to status) } }
            .startCoroutine(Continuation(EmptyCoroutineContext) {})
        HomeServer.await { results.size == 2 }
        assertEquals(setOf<Any?>(true, true to 3), results.toSet())

        server.answers["/sfc/order/checkStrive"] = """{"errno":1,"errmsg":"taken"}"""
        server.answers.remove("/sfc/travel/status")
        results.clear()
        suspend { checkStriveOrderCoroutine("o1") { results.add(it) } }
            .startCoroutine(Continuation(EmptyCoroutineContext) {})
        suspend { checkTravelStatus("t1") { ok, status, _ -> results.add(ok to status) } }
            .startCoroutine(Continuation(EmptyCoroutineContext) {})
        HomeServer.await { results.size == 2 }
        assertEquals(setOf<Any?>(false, false to null), results.toSet())
    }
}
