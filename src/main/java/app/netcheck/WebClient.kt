/*
 * Arms one main-thread timer per WebView when a page starts and cancels it when the page finishes;
 * if the timer fires first, it stops the load. Timers are kept in a WeakHashMap keyed by view, and
 * each page start cancels the view's earlier timer.
 */
package app.netcheck

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.WeakHashMap

/**
 * The app's web client: stops a page that takes longer than [WebSettings2]'s timeout to load.
 */
open class WebClient : WebViewClient() {
    private val handler = Handler(Looper.getMainLooper())
    private val timeouts = WeakHashMap<WebView, Runnable>()

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Clears a timer left from an earlier load of this view, for example when a new page
        // starts before the old one finishes.
        cancelTimeout(view)
        val timeout = WebSettings2.getTimeout()
        // A timeout of 0 or less, the default, means no limit, so no timer is armed.
        if (timeout <= 0) return
        val stop = Runnable {
            timeouts.remove(view)
            view.stopLoading()
        }
        timeouts[view] = stop
        handler.postDelayed(stop, timeout)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        cancelTimeout(view)
    }

    private fun cancelTimeout(view: WebView) {
        timeouts.remove(view)?.let { handler.removeCallbacks(it) }
    }
}
