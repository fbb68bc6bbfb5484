package factory

import android.content.Context
import hybrid.view.HybridWebViewBase

/**
 * Makes the web views of the hybrid container.
 */
interface WebViewFactory {
    fun createWebView(context: Context): HybridWebViewBase
}
