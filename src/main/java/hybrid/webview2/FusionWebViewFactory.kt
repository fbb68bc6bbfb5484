/*
 * Hands out web views, taking one from WebViewPool when it has one and otherwise building a
 * FusionBaseWebView. New views wrap the caller's context in a MutableContextWrapper, and a pooled
 * view with such a wrapper is pointed at the caller's context.
 */
package hybrid.webview2

import android.content.Context
import android.content.MutableContextWrapper

import com.didi.onehybrid.android.core.FusionBaseWebView

import hybrid.fusion.FusionLog
import factory.WebViewFactory
import pool.WebViewPool
import hybrid.view.HybridWebViewBase

open class FusionWebViewFactory : WebViewFactory {
    private val TAG = "FusionWebViewFactory"
    override fun createWebView(context: Context): HybridWebViewBase {
        var hybridWebView = WebViewPool.acquire()
        // A pooled web view keeps its wrapper; point it at the caller's context
        val acquireContext = hybridWebView?.view?.context
        // A pooled view whose context is not a MutableContextWrapper keeps its old context.
        if (acquireContext is MutableContextWrapper) {
            acquireContext.baseContext = context
        }
        FusionLog.logTagged(TAG, "web pool is hit ${hybridWebView != null}")
        if (hybridWebView == null) hybridWebView = FusionBaseWebView(MutableContextWrapper(context))
        return hybridWebView
    }
}
