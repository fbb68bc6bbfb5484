/*
 * Checks that sendApiCallback fires a GET to the callback URL. Its query is built from
 * callbackParam in map order, with empty city_id, lat and lng values filled from the
 * LocationProvider registered in ServiceManager. A local JDK HttpServer on a free port puts each
 * received query string into a blocking queue, which the test polls with a timeout.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.api.ServiceManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonApiCallbackConfigTest {

    @Test
    fun callbackIsSentWithTheCurrentLocation() {
        val queries = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/cb") { exchange ->
            queries.add(exchange.requestURI.query.orEmpty())
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            // The provider's values 1, 39.9 and 116.4 replace the three empty params in the first
            // call, while scene keeps home.
            ServiceManager.getInstance().register(BusinessApi.LocationProvider::class.java,
                object : BusinessApi.LocationProvider {
                    override fun getCityId() = "1"
                    override fun latitude() = 39.9
                    override fun longitude() = 116.4
                })
            val info = ConfigServiceProvider.ApiCallbackInfo().apply {
                callbackUrl = "http://127.0.0.1:${server.address.port}/cb"
                callbackParam = linkedMapOf<String, Any>("city_id" to "", "lat" to "", "lng" to "", "scene" to "home")
            }
            CommonApiCallbackConfig.sendApiCallback(info)
            assertEquals("city_id=1&lat=39.9&lng=116.4&scene=home", queries.poll(5, TimeUnit.SECONDS))

            // one coordinate alone is kept as given
            info.callbackParam = linkedMapOf<String, Any>("lat" to "x")
            CommonApiCallbackConfig.sendApiCallback(info)
            assertEquals("lat=x", queries.poll(5, TimeUnit.SECONDS))

            // without a URL nothing is sent
            CommonApiCallbackConfig.sendApiCallback(ConfigServiceProvider.ApiCallbackInfo())
            CommonApiCallbackConfig.sendApiCallback(null)
            // Neither call reaches the server, so a short 300 ms poll finds the queue still empty.
            assertNull(queries.poll(300, TimeUnit.MILLISECONDS))
        } finally {
            server.stop(0)
        }
    }
}
