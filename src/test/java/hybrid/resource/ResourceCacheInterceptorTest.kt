/*
 * Checks the resource cache handler in the web client chain: for GET requests it asks the resource
 * setting's interceptor through the supervisor, answers with the interceptor's response when one
 * is found, and otherwise passes the request to the next handler. Each outcome is written to the
 * runtime info as cached or not cached per URL. A resource setting that answers false keeps the
 * cache out entirely.
 */
package hybrid.resource

import android.net.Uri
import android.webkit.WebResourceResponse
import app.stats.Metrics
import app.webview.ResponseWrapper
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import fusion.setting.FusionSettingSupervisor
import fusion.setting.ResourceSetting
import hybrid.function.WebClientHandler
import hybrid.network.IWebResourceResponse
import hybrid.view.HybridWebViewBase
import hybrid.webview.RequestRecord
import hybrid.webview.WebResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceCacheInterceptorTest {
    private val cached = ResponseWrapper(WebResourceResponse("image/png", null, null))
    private val fromNext = ResponseWrapper(WebResourceResponse("text/plain", null, null))

    /** Answers the legacy way for a.png, fails for bad.png. */
    private val legacy = object : ResourceInterceptor {
        // Only the legacy entry point answers; the chain-based one returns null, so a served
        // response here comes from interceptLegacy.
        override fun intercept(chain: ResourceInterceptor.Chain): IWebResourceResponse? = null
        @Deprecated("test")
        override fun interceptLegacy(view: HybridWebViewBase?, resourceRequest: RequestRecord?): WebResponse? {
            val path = resourceRequest?.getUrl()?.path
            if (path == "/bad.png") throw IllegalStateException("broken")
            return if (path == "/a.png") cached else null
        }
    }

    /**
     * A null intercept answer defers to the engine's rule; false refuses.
     */
    private fun setting(intercept: Boolean?) = object : ResourceSetting {
        override val interceptor = legacy
        override val mimeTypes: Collection<String>? = null
        override val extraMimeTypes: Collection<String>? = null
        override fun isEnabled() = true
        override fun shouldIntercept(webView: HybridWebViewBase?, url: String?) = intercept
    }

    /**
     * Records method and path of each request it gets and always returns fromNext, so a fromNext
     * answer means the handler passed the request on.
     */
    private val next = object : WebClientHandler() {
        val seen = mutableListOf<String>()
        override fun shouldInterceptWebRequest(view: HybridWebViewBase?, request: RequestRecord?): WebResponse? {
            seen.add("${request?.getMethod()} ${request?.getUrl()?.path}")
            return fromNext
        }
    }

    private fun request(method: String, url: String) = object : RequestRecord {
        override fun isRedirect() = false
        override fun body(): String? = null
        override fun getMethod() = method
        override fun getUrl(): Uri = Uri.parse(url)
        override fun headers(): Map<String, String> = emptyMap()
        override fun metrics(): Metrics? = null
        override fun isCached() = false
        override fun isFinished() = false
        override fun extras(): Map<String, String>? = null
        override fun getValue(): Any? = null
    }

    @Test
    fun answersGetsFromTheInterceptorsElseHandsOn() {
        val info = FusionRuntimeInfo()
        val handler = ResourceCacheInterceptor(FusionSettingSupervisor(setting(null), null, null, null), info)
        handler.setNextHandler(next)

        // The lowercase method "get" is still served from the interceptor, so the method check
        // ignores case.
        assertSame(cached, handler.shouldInterceptWebRequest(null, request("get", "https://a.test/a.png")))
        assertTrue(info.isCached("https://a.test/a.png"))

        // Nothing answers, another method, a failing interceptor: the next handler answers.
        assertSame(fromNext, handler.shouldInterceptWebRequest(null, request("GET", "https://a.test/b.png")))
        assertSame(fromNext, handler.shouldInterceptWebRequest(null, request("POST", "https://a.test/a.png")))
        // The interceptor's exception for bad.png does not escape; the request falls through to
        // the next handler.
        assertSame(fromNext, handler.shouldInterceptWebRequest(null, request("GET", "https://a.test/bad.png")))
        assertEquals(listOf("GET /b.png", "POST /a.png", "GET /bad.png"), next.seen)
        assertTrue(info.isNotCached("https://a.test/b.png"))
        // The POST to a.png is recorded as not cached as well.
        assertTrue(info.isNotCached("https://a.test/a.png"))
    }

    @Test
    fun aViewTheSettingKeepsOutIsNotServedFromCache() {
        val info = FusionRuntimeInfo()
        val handler = ResourceCacheInterceptor(FusionSettingSupervisor(setting(false), null, null, null), info)
        handler.setNextHandler(next)

        // With the setting answering false, even a.png, which the interceptor could answer, goes
        // to the next handler.
        assertSame(fromNext, handler.shouldInterceptWebRequest(null, request("GET", "https://a.test/a.png")))
        assertTrue(info.isNotCached("https://a.test/a.png"))
    }
}
