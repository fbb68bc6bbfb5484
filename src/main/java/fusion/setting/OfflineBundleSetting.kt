package fusion.setting

import hybrid.resource.ResourceInterceptor

/**
 * A container's own offline bundles: which URLs they serve and the interceptor that serves them.
 */
interface OfflineBundleSetting {
    val interceptor: ResourceInterceptor?
    fun isOfflineUrl(url: String): Boolean
}
