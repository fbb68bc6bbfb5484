package fusion.setting

import hybrid.resource.ResourceInterceptor
import hybrid.view.HybridWebViewBase

/**
 * A container's own resource settings, over the engine's.
 */
interface ResourceSetting {
    val interceptor: ResourceInterceptor?
    val mimeTypes: Collection<String>?
    val extraMimeTypes: Collection<String>?
    fun isEnabled(): Boolean

    /** Whether the view's request for [url] goes through the cache; null leaves it to the engine. */
    fun shouldIntercept(webView: HybridWebViewBase?, url: String?): Boolean?
}
