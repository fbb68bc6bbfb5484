/*
 * Checks that the web view factory hands out its preloaded view first and then builds new ones,
 * each wrapped in a MutableContextWrapper pointed at the calling activity, and that the releaser
 * detaches and frees both its own and plain web views.
 */
package hybrid.webview2

import android.app.Activity
import android.content.MutableContextWrapper
import android.widget.FrameLayout
import com.didi.onehybrid.android.core.FusionBaseWebView
import hybrid2.WebViewReleaser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FusionWebViewFactoryTest {

    @Test
    fun takesThePreloadedViewThenMakesNewOnesForTheCaller() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val factory = FusionWebViewFactory()

        // The start preloaded one view over the application; it is repointed at the caller.
        val pooled = factory.createWebView(activity)
        // The wrapper lets a view created over another context be repointed; its base is now the
        // caller.
        assertSame(activity, (pooled.view.context as MutableContextWrapper).baseContext)
        assertSame(activity, pooled.activity)

        // The pool is now empty: a new view, wrapped so it can be repointed later.
        val made = factory.createWebView(activity)
        assertNotSame(pooled, made)
        assertSame(activity, (made.view.context as MutableContextWrapper).baseContext)
    }

    @Test
    fun releaserDetachesAndFreesViews() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val view = FusionWebViewFactory().createWebView(activity).view as FusionBaseWebView
        parent.addView(view)

        // Releasing removes the view from its parent, marks it released and leaves a javascript:
        // URL as its last load.
        assertTrue(WebViewReleaser.releaseFusionWebView(view))
        assertNull(view.parent)
        assertTrue(view.isReleased)
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith("javascript:"))

        val plain = android.webkit.WebView(activity)
        parent.addView(plain)
        // A plain WebView is detached and destroyed.
        assertTrue(WebViewReleaser.release(plain))
        assertNull(plain.parent)
        assertTrue(shadowOf(plain).wasDestroyCalled())

        // Both entry points answer false for null.
        assertFalse(WebViewReleaser.release(null))
        assertFalse(WebViewReleaser.releaseFusionWebView(null))
    }
}
