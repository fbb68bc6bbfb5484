/*
 * Exercises the supervisor that merges four optional settings, for resources, business, offline
 * bundles and bridge calls, over the engine's own defaults. Each test passes only the setting
 * under study and compares with a supervisor given all nulls, so the difference shows what that
 * setting adds. Business answers are combined with the engine's by OR or appended after them,
 * while a non-null resource answer replaces the engine's.
 */
package fusion.setting

import android.content.Context
import com.didi.onehybrid.business.function.cache.resourceintercept.HttpResourceLoaderInterceptor
import com.didi.onehybrid.jsbridge.InvokeMessage
import hybrid.network.IWebResourceResponse
import hybrid.resource.ResourceInterceptor
import hybrid.view.HybridWebViewBase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FusionSettingSupervisorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Passes each request straight along the chain; tests compare by identity to find where the
     * supervisor places it.
     */
    private val custom = object : ResourceInterceptor {
        override fun intercept(chain: ResourceInterceptor.Chain): IWebResourceResponse? = chain.proceed(chain.request())
    }

    /**
     * Builds a resource setting whose enabled flag, intercept answer and extra MIME types are
     * chosen per test; a null answer gives no opinion.
     */
    private fun resources(enabled: Boolean = true, intercept: Boolean? = null, extra: List<String>? = null) =
        object : ResourceSetting {
            override val interceptor = custom
            override val mimeTypes: Collection<String>? = null
            override val extraMimeTypes = extra
            override fun isEnabled() = enabled
            override fun shouldIntercept(webView: HybridWebViewBase?, url: String?) = intercept
        }

    private val business = object : FusionBusinessSetting {
        val reports = mutableListOf<String>()
        override fun getSuffix() = "Peltelin/1.0"
        override fun getHeaders() = mapOf("X-City" to "1", "X-Env" to "biz")
        override fun shouldIntercept(context: Context, url: String) = url.startsWith("https://pay.")
        override fun report(url: String, performance: JSONObject) {
            reports.add("$url ${performance.getInt("fcp")}")
        }
        override fun rewrite(url: String) = if (url.startsWith("http://")) "https://" + url.removePrefix("http://") else null
    }

    @Test
    fun mergesBusinessOverTheEngine() {
        val supervisor = FusionSettingSupervisor(null, business, null, null)
        val plain = FusionSettingSupervisor(null, null, null, null)

        // The business suffix follows the engine's token after one space; with no business the
        // agent ends at the engine's token.
        assertTrue(supervisor.getUserAgent().endsWith("FusionKit/2.0.0 Peltelin/1.0"))
        assertTrue(plain.getUserAgent().endsWith("FusionKit/2.0.0"))
        assertEquals(mapOf("X-City" to "1", "X-Env" to "biz"), supervisor.getHeaders())
        assertEquals("https://a.test/p", supervisor.rewriteUrl("http://a.test/p"))
        // A null rewrite leaves the URL unchanged.
        assertEquals("ftp://a.test/p", supervisor.rewriteUrl("ftp://a.test/p"))
        // Engine OR business: an app scheme, or the business's pay pages.
        assertTrue(supervisor.shouldIntercept(context, "peltelin://order"))
        assertTrue(supervisor.shouldIntercept(context, "https://pay.test/"))
        assertFalse(supervisor.shouldIntercept(context, "https://www.test/"))
        // With no business setting a plain web URL does not match as a hook URL.
        assertFalse(plain.matchesHookUrl("https://www.test/"))
        supervisor.reportPerformance("https://a.test/", JSONObject().put("fcp", 120))
        assertEquals(listOf("https://a.test/ 120"), business.reports)
    }

    @Test
    fun resourceRulesPreferTheContainerSetting() {
        val supervisor = FusionSettingSupervisor(resources(enabled = false, intercept = false, extra = listOf("font/woff2")), null, null, null)
        val plain = FusionSettingSupervisor(null, null, null, null)

        // The engine's HTTP loader comes first, then the container's interceptor; a second call
        // returns the same list object, so it is built once.
        val interceptors = supervisor.getInterceptors()
        assertEquals(2, interceptors.size)
        assertTrue(interceptors[0] is HttpResourceLoaderInterceptor)
        assertSame(custom, interceptors[1])
        assertSame(interceptors, supervisor.getInterceptors())

        assertFalse(supervisor.isResourceEnabled())
        // With no resource setting, resources count as enabled.
        assertTrue(plain.isResourceEnabled())
        // A non-null answer of the container wins, even false; null leaves it to the engine.
        assertFalse(supervisor.shouldInterceptView(null, "https://a.test/x.js"))
        val deferring = FusionSettingSupervisor(resources(intercept = null), null, null, null)
        // Deferring to the engine: an https script is intercepted, a file URL is not.
        assertTrue(deferring.shouldInterceptView(null, "https://a.test/x.js"))
        assertFalse(deferring.shouldInterceptView(null, "file:///x.js"))

        // Default, engine and container types; one container's extras stay its own.
        assertTrue(supervisor.isCacheMimeType("text/css"))
        assertTrue(supervisor.isCacheMimeType("text/html"))
        assertTrue(supervisor.isCacheMimeType("font/woff2"))
        assertFalse(plain.isCacheMimeType("font/woff2"))
    }

    @Test
    fun offlineBundlesAndBridgeHooks() {
        val offline = object : OfflineBundleSetting {
            override val interceptor = custom
            override fun isOfflineUrl(url: String) = url.startsWith("https://static.test/")
        }
        val calls = mutableListOf<String>()
        val bridge = object : BridgeSetting {
            override fun beforeInvoke(message: InvokeMessage) {
                // Records whether the start time was already set when the business hook ran.
                calls.add("before ${message.functionName} started=${message.startTime > 0}")
            }
            override fun afterInvoke(message: InvokeMessage) {
                calls.add("after ${message.functionName} ended=${message.endTime > 0}")
            }
        }
        val supervisor = FusionSettingSupervisor(null, null, offline, bridge)
        val plain = FusionSettingSupervisor(null, null, null, null)

        assertTrue(supervisor.isOfflineUrl("https://static.test/app.js"))
        assertFalse(supervisor.isOfflineUrl("https://www.test/app.js"))
        // Without an offline setting no URL is offline.
        assertFalse(plain.isOfflineUrl("https://static.test/app.js"))
        assertSame(custom, supervisor.getOfflineInterceptor())

        // The engine's hook runs first, so the business hook sees the stamped time.
        val message = InvokeMessage("order", "accept", "{}")
        supervisor.beforeBridgeInvoke(message)
        supervisor.afterBridgeInvoke(message)
        // Each hook fires once, in order, and sees its time already stamped.
        assertEquals(listOf("before accept started=true", "after accept ended=true"), calls)
    }
}
