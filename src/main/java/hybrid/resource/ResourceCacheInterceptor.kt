/*
 * Decides whether a GET request from a hybrid web view is answered locally. The request first goes
 * to a cache lookup and then to the supervisor's registered interceptors. The outcome is recorded
 * in the runtime info as cached or not cached. When nothing answers, or anything is thrown, the
 * base handler's result is returned.
 */
package hybrid.resource

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import fusion.setting.FusionSettingSupervisor
import hybrid.fusion.FusionLog
import hybrid.function.WebClientHandler
import hybrid.view.HybridWebViewBase
import hybrid.webview.RequestRecord
import hybrid.webview.WebResponse

class ResourceCacheInterceptor(private val supervisor: FusionSettingSupervisor, private val fusionRuntimeInfo: FusionRuntimeInfo) : WebClientHandler() {
    private val TAG = "ResourceCacheItem"

    companion object {
        private var EXCEPTION_COUNT: Int = 0
    }
    override fun shouldInterceptWebRequest(view: HybridWebViewBase?, request: RequestRecord?): WebResponse? {
        FusionLog.logTagged(TAG, "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}")
        try {
            val requestUrl = request?.url?.toString()
            // Upper-casing lets a method reported as "get" pass the GET check; a null request
            // leaves method null, so no interception is tried.
            val method = request?.method?.uppercase()
            var responseCache: WebResponse? = null
            // Other methods, or views and URLs the supervisor declines, are only marked not cached
            // before falling back to the base handler.
            if ("GET" == method && supervisor.shouldInterceptView(view, requestUrl)) {
                val headers = request?.headers()
                if (requestUrl != null) {
                    responseCache =
                        loadCachedResponse(requestUrl, headers, view?.activity);
                    // nothing cached: ask the registered interceptors, the last non-null answer wins
                    if (responseCache == null) {
                        // takeIf skips iteration on an empty list, and every interceptor is still
                        // called after one has answered.
                        supervisor.getInterceptors().takeIf { it.isNotEmpty() }?.forEach { intercept ->
                            val result = intercept.interceptLegacy(view, request)
                            if (result != null) {
                                responseCache = result
                            }
                        }
                    }

                    if (responseCache != null) {
                        // Recording happens before returning, so the runtime info covers every
                        // accepted GET request with a URL.
                        fusionRuntimeInfo.markCached(requestUrl)
                    } else {
                        fusionRuntimeInfo.markNotCached(requestUrl)
                    }

                    if (responseCache != null) {
                        return responseCache;
                    }

                }
            }
            if (requestUrl != null) {
                fusionRuntimeInfo.markNotCached(requestUrl)
            }

        } catch (e: Throwable) {
            // Any failure, including one from an interceptor, is only printed, and the request
            // then goes to the base handler.
            e.printStackTrace()
        }
        return super.shouldInterceptWebRequest(view, request)
    }

        /**
         * Returns null for every input, so local responses here come only from the interceptors.
         */
        private fun loadCachedResponse(url: String?, headers:Map<String,String>?, context: Context?): WebResponse? {
        return null
    }

}
