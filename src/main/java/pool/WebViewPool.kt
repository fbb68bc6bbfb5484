package pool

import android.content.Context
import factory.WebViewFactory
import hybrid.view.HybridWebViewBase
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Web views made ahead of need, so a page opens without waiting for one to be made.
 */
object WebViewPool {
    private val views = ConcurrentLinkedQueue<HybridWebViewBase>()

    /** Takes a pooled web view, or null when the pool is empty. */
    fun acquire(): HybridWebViewBase? = views.poll()

    /** Makes one web view ahead of need if the pool is empty. Call on the main thread. */
    fun preload(factory: WebViewFactory, context: Context) {
        if (views.isEmpty()) views.offer(factory.createWebView(context.applicationContext))
    }
}
