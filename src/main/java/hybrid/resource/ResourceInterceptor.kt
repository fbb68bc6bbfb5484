/*
 * Declares a chain-style resource interceptor: an implementation reads the Chain's Request2 and
 * either answers with a response or passes a request on through proceed.
 */
package hybrid.resource

import hybrid.network.IWebResourceResponse
import hybrid.network.Request2
import hybrid.view.HybridWebViewBase
import hybrid.webview.RequestRecord
import hybrid.webview.WebResponse
import java.io.IOException

interface ResourceInterceptor {
    @Throws(IOException::class)
    fun intercept(chain: Chain): IWebResourceResponse?
    interface Chain{
        fun request():Request2

        // This may throw any Exception, which is wider than the IOException that intercept
        // declares.
        @Throws(Exception::class)
        fun proceed(request:Request2): IWebResourceResponse?
    }

    @Deprecated("replace with intercept(chain: Chain): IWebResourceResponse", ReplaceWith("intercept(chain: Chain)"),
        DeprecationLevel.WARNING)
    /**
     * Defaults to null, so implementations that only provide intercept need not override it.
     */
    fun interceptLegacy(view: HybridWebViewBase?, resourceRequest: RequestRecord?): WebResponse? {
        return null
    }
}
