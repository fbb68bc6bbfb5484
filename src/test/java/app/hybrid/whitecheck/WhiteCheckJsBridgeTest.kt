/*
 * Checks that the white-check bridge of a web view built by FusionWebViewFactory reacts to a
 * DOM-content-loaded event. It must record exactly one check for the loaded URL, with scene
 * DOM_CONTENT_LOADED and the cached flag set.
 */
package app.hybrid.whitecheck

import android.app.Activity
import android.os.Looper
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.util.WhiteCheckUtil
import hybrid.WHITE_CHECKER
import hybrid.webview2.FusionWebViewFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhiteCheckJsBridgeTest {

    @Test
    fun domContentLoadedChecksThePageASecondLater() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FusionWebViewFactory().createWebView(activity).view as FusionBaseWebView
        activity.setContentView(view)
        view.loadUrl("https://127.0.0.1/page.html")
        // Marking the URL as cached is what lets the check's cached flag be asserted true.
        view.runtimeInfo.markCached("https://127.0.0.1/page.html")
        val bridge = shadowOf(view).getJavascriptInterface(FusionBaseWebView.WHITE_CHECK_NAME) as WhiteCheckJsBridge
        val checker = view.getExtraData(WHITE_CHECKER) as WhiteCheckUtil

        bridge.onDomContentLoaded()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the main looper does not yet produce the check, so it arrives later by another
        // path.
        assertTrue(checker.checks.isEmpty())
        val deadline = System.currentTimeMillis() + 5_000
        // Polls in real time, in 50 ms steps, for up to 5 s, because the paused main looper does
        // not drive the check.
        while (checker.checks.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val check = checker.checks.single()
        assertSame(WhiteCheckUtil.CheckScene.DOM_CONTENT_LOADED, check.scene)
        assertEquals("https://127.0.0.1/page.html", check.url)
        assertTrue(check.cached)
    }
}
