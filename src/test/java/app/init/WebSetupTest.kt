/*
 * Checks the web setup done at application start. Views from FusionWebViewFactory get JavaScript,
 * DOM storage, database, automatic image loading and wide viewport turned on, with default caching
 * and no mixed content. The shared web client stops a page that has not finished within the
 * 10-second timeout.
 */
package app.init

import android.content.Context
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.netcheck.WebEngine
import app.netcheck.WebSettings2
import com.didi.onehybrid.android.core.FusionBaseWebView
import hybrid.webview2.FusionWebViewFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebSetupTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun startConfiguresTheEngineThatFactoryViewsGet() {
        // WebSetup.configure() ran in the Application's onCreate.
        val view = FusionWebViewFactory().createWebView(context).view as FusionBaseWebView
        val settings = view.settings
        assertTrue(settings.javaScriptEnabled)
        assertTrue(settings.domStorageEnabled)
        assertTrue(settings.databaseEnabled)
        assertTrue(settings.loadsImagesAutomatically)
        assertTrue(settings.useWideViewPort)
        assertEquals(WebSettings.LOAD_DEFAULT, settings.cacheMode)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.mixedContentMode)
        // The engine's synced settings carry the configured proxy host, and the page timeout is
        // 10000 ms.
        assertEquals("64:99fb::", WebEngine.getSettings().synced.proxyHost)
        assertEquals(10_000L, WebSettings2.getTimeout())
    }

    @Test
    fun clientStopsAPageThatOutlastsTheTimeoutOnly() {
        val client = WebEngine.getWebClient()!!
        val slow = StopCountingView(context)
        client.onPageStarted(slow, "https://127.0.0.1/slow", null)
        // At 9999 ms the timeout has not yet passed, and the next 1 ms reaches 10000 ms, so the
        // client calls stopLoading once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_999))
        assertEquals(0, slow.stops)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(1, slow.stops)

        val fast = StopCountingView(context)
        client.onPageStarted(fast, "https://127.0.0.1/fast", null)
        // Finishing the page before the timeout cancels the stop, so even 20 s later stopLoading
        // has not been called.
        client.onPageFinished(fast, "https://127.0.0.1/fast")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(0, fast.stops)
    }

    /**
     * Counts stopLoading calls so the test can see whether the client's timeout fired.
     */
    private class StopCountingView(context: Context) : WebView(context) {
        var stops = 0
        override fun stopLoading() {
            stops++
        }
    }
}
