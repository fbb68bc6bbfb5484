/*
 * Sends requests through RealResourceChain, an ordered list of ResourceInterceptor steps walked
 * from index 0. In it, HttpResourceLoaderInterceptor fetches the URL from a local JDK HttpServer
 * and either answers or hands the same request on. A hit ends the chain and is recorded in the
 * request's Metrics. A miss clears that mark and lets the next step run, and stepping past the
 * last interceptor yields null. The last test drives the same flow from a FusionBaseWebView's
 * interceptRequest, as a page load would.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import android.net.Uri
import android.webkit.WebResourceRequest
import app.stats.Metrics
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.sun.net.httpserver.HttpServer
import hybrid.network.IWebResourceResponse
import hybrid.network.Request2
import hybrid.resource.ResourceInterceptor
import hybrid.webview.RequestRecord
import hybrid.webview2.FusionWebViewFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ResourceChainTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun startServer() {
        // Port 0 lets the OS pick a free port, and base is built from the port actually bound, so
        // each test gets its own server.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.js") { exchange ->
            val body = "var a = 1;".toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun loaderAnswersAHitWithTypeFromTheUrlAndCountsIt() {
        val metrics = Metrics()
        val request = Request2(Uri.parse("$base/app.js?v=2"), mapOf("Accept" to "*/*"), record(metrics))
        val tail = Tail()

        val response = RealResourceChain(listOf(HttpResourceLoaderInterceptor(), tail), 0, request)
            .proceed(request)!!

        assertEquals(200, response.statusCode)
        // The header says text/plain yet the answer is text/javascript, so the MIME type comes
        // from the .js extension while the charset, utf-8, comes from the header.
        assertEquals("text/javascript", response.mimeType)
        assertEquals("utf-8", response.encoding)
        assertEquals("var a = 1;", response.data!!.reader().readText())
        assertEquals(3, response.source)
        assertEquals(1, metrics.isCdnHit)
        assertEquals(0, tail.calls)
    }

    @Test
    fun aMissGoesDownTheChainAndTheEndAnswersNull() {
        // isCdnHit starts at 1 so the test can see a miss reset it to 0.
        val metrics = Metrics().apply { isCdnHit = 1 }
        val request = Request2(Uri.parse("$base/missing.css"), null, record(metrics))
        val tail = Tail()

        assertNull(RealResourceChain(listOf(HttpResourceLoaderInterceptor(), tail), 0, request).proceed(request))
        assertEquals(0, metrics.isCdnHit)
        assertEquals(1, tail.calls)
        // The tail sees the very same Request2 object, and its own proceed runs past the end of
        // the list, which answers null.
        assertSame(request, tail.seen)

        assertNull(RealResourceChain(emptyList(), 0, request).proceed(request))
    }

    @Test
    fun containerServesPageResourcesThroughTheChain() {
        val view = FusionWebViewFactory().createWebView(RuntimeEnvironment.getApplication()).view as FusionBaseWebView

        val hit = view.interceptRequest(pageRequest("$base/app.js"))!!
        assertEquals(200, hit.statusCode)
        assertEquals("var a = 1;", hit.data.reader().readText())
        // A response fetched through the chain is marked as not cached in the view's runtime info.
        assertTrue(view.runtimeInfo.isNotCached("$base/app.js"))

        assertNull(view.interceptRequest(pageRequest("$base/missing.js")))
    }

    private class Tail : ResourceInterceptor {
        var calls = 0
        var seen: Request2? = null
        /**
         * Counts each pass and remembers the request, then forwards it unchanged.
         */
        override fun intercept(chain: ResourceInterceptor.Chain): IWebResourceResponse? {
            calls++
            seen = chain.request()
            return chain.proceed(chain.request())
        }
    }

    /**
     * A RequestRecord whose only live part is the given Metrics, which the loader writes isCdnHit
     * into; every other member reports a plain uncached, unfinished GET.
     */
    private fun record(metrics: Metrics) = object : RequestRecord {
        override fun isRedirect() = false
        override fun body(): String? = null
        override fun getMethod() = "GET"
        override fun getUrl(): Uri? = null
        override fun headers(): Map<String, String>? = null
        override fun metrics() = metrics
        override fun isCached() = false
        override fun isFinished() = false
        override fun extras(): Map<String, String>? = null
        override fun getValue(): Any? = null
    }

    private fun pageRequest(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
