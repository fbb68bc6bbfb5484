/*
 * Answers a web container's questions about user agent, headers, URL rewriting, interception,
 * cacheable MIME types and offline bundles by combining the engine-wide defaults from FusionEngine
 * with four optional per-instance settings. Some answers start from the engine value and let the
 * instance setting add to it, while isResourceEnabled, isOfflineUrl, getOfflineInterceptor and
 * shouldInterceptView use the instance value whenever it is non-null. The interceptor list, the
 * MIME-type set and the offline interceptor are built on first request and then reused. Hook URLs
 * are read once from remote config at construction.
 */
package fusion.setting

import android.content.Context
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.InvokeBridge
import com.didi.onehybrid.jsbridge.InvokeMessage
import config.RemoteConfig
import hybrid.fusion.FusionLog
import org.json.JSONObject
import hybrid.resource.ResourceInterceptor
import hybrid.view.HybridWebViewBase

/**
 * Each setting may be null, and a null setting leaves only the engine behaviour for the queries it
 * covers.
 */
class FusionSettingSupervisor(private val resourceSetting: ResourceSetting?,
                              private val fusionBusinessSetting: FusionBusinessSetting?,
                              private val offlineBundleSetting: OfflineBundleSetting?,
                              private val bridgeSetting: BridgeSetting?) {

    // 存在 hook 列表
    private val hookUrlList = mutableListOf<String>()
    /**
     * Ordered list: the engine's invoker is added first, so its hooks always run before the
     * bridgeSetting hooks.
     */
    private val bridgeInvokes = mutableListOf<InvokeBridge>()
    private val interceptors = mutableListOf<ResourceInterceptor>()
    /**
     * An empty set means the set has not been built yet; once built it always includes
     * defaultMimeType, so it is built only once.
     */
    private var cacheMimeType = emptySet<String>()
    private val TAG: String = "FusionSettingSupervisor"
    // 是否关闭拦截提示
    var closeInterceptRemind = false
    // 是否开启离线包
    private var offlineOpen = false
    /**
     * Stays null while neither source supplies an interceptor, so resolution is retried on every
     * call until one does.
     */
    private var offlineInterceptor: ResourceInterceptor? = null

    init {
        bridgeInvokes.add(FusionEngine.getInstance().bridgeInvoker)
        bridgeSetting?.let {
            bridgeInvokes.add(it)
        }

        // Expected to be a comma-separated list, e.g. "a.com,b.com" gives two entries; parts are
        // not trimmed, so a space after a comma stays in the entry.
        val hookUrlStr: String = RemoteConfig.getConfig("fusion_url_protocol_hook",
                "whitelist_android", "") as String
        // With the empty default the list stays empty and matchesHookUrl always returns false.
        if (hookUrlStr.isNotEmpty()) {
            hookUrlList.addAll(hookUrlStr.split(",").toList())
        }
    }

    fun getVersionCode(): Int {
        return FusionEngine.getInstance().getBuildInfo().versionCode
    }

    /**
     * 获取 用户代理
     */
    fun getUserAgent(): String {
        val env = FusionEngine.getInstance().environment
        var userAgent: String = env.getUserAgent()
        // The suffix is joined after a single space, e.g. "UA" with suffix "X" becomes "UA X".
        fusionBusinessSetting?.getSuffix()?.let {
            userAgent += " $it"
        }
        return userAgent
    }

    fun getSdkVersion(): String {
        return FusionEngine.getInstance().getBuildInfo().sdkVersion
    }

    fun getInterceptors(): MutableList<ResourceInterceptor> {
        // The list is filled only while empty, in the order engine interceptor then custom
        // interceptor; the contains checks keep one instance from being added twice when both
        // settings return it.
        if (interceptors.isEmpty()) {
            val defaultInterceptor = FusionEngine.getInstance().resourceSetting.interceptor
            // 默认接口器
            defaultInterceptor?.let {
                if (!interceptors.contains(it)) {
                    interceptors.add(it)
                }
            }
            val extraInterceptor = resourceSetting?.interceptor
            // 自定义接口器
            extraInterceptor?.let {
                if (!interceptors.contains(it)) {
                    interceptors.add(it)
                }
            }
        }
        // The live list is returned, so callers that modify it change what later calls see.
        return interceptors
    }

    fun getHeaders(): MutableMap<String, String> {
        val baseHeaders = FusionEngine.getInstance().environment.getHeaders()
        // Business headers are applied last, so they replace engine headers that have the same
        // key.
        fusionBusinessSetting?.getHeaders()?.let { extraHeaders ->
            baseHeaders.putAll(extraHeaders)
        }
        return baseHeaders
    }

    fun isCacheMimeType(mimeType: String): Boolean {
        if (cacheMimeType.isEmpty()) {
            val set = mutableSetOf<String>()
            set.addAll(FusionEngine.getInstance().resourceSetting.mimeTypes)
            val extraMimeTypes = this.resourceSetting?.mimeTypes
            extraMimeTypes?.let {
                set.addAll(it)
            }
            // A copy, so one supervisor's extra types stay out of the shared defaults.
            val defaults = defaultMimeType.toMutableSet()
            defaults.addAll(FusionEngine.getInstance().resourceSetting.extraMimeTypes)
            val extraExtraMimeTypes = this.resourceSetting?.extraMimeTypes
            extraExtraMimeTypes?.let {
                defaults.addAll(it)
            }
            // The union of the engine and instance mimeTypes with the defaults plus both
            // extraMimeTypes sets.
            cacheMimeType = defaults.union(set)
        }

        return cacheMimeType.contains(mimeType)
    }

    /**
     * 获取渠道名
     */
    fun getChannelName(): String {
        return FusionEngine.getInstance().getBuildInfo().channelName
    }

    fun isResourceEnabled(): Boolean {
        // A non-null resourceSetting decides alone, and the engine flag is consulted only when it
        // is absent.
        return resourceSetting?.isEnabled() ?: FusionEngine.getInstance().resourceSetting.isEnabled()
    }

    fun isOfflineUrl(url: String): Boolean {
        return offlineBundleSetting?.isOfflineUrl(url)
                ?: FusionEngine.getInstance().getBuildInfo().isOfflineUrl(url)
    }

    fun getOfflineInterceptor(): ResourceInterceptor? {
        if (offlineInterceptor == null) {
            var interceptor = offlineBundleSetting?.interceptor
            if (interceptor == null) {
                interceptor = FusionEngine.getInstance().getBuildInfo().getOfflineInterceptor()
            }
            offlineInterceptor = interceptor
        }
        // Logs on every call, including calls that return the cached interceptor.
        FusionLog.logTagged(TAG, "OfflineInterceptor is $offlineInterceptor")
        return this.offlineInterceptor
    }

    fun shouldIntercept(context: Context, url: String): Boolean {
        val isIntercept = FusionEngine.getInstance().getEnvironment().shouldIntercept(context, url)
        val extraIsIntercept = fusionBusinessSetting?.shouldIntercept(context, url) ?: false
        // Both sources are always asked, either one is enough to intercept, and a missing business
        // setting counts as false.
        return isIntercept || extraIsIntercept
    }

    fun shouldInterceptView(webView: HybridWebViewBase?, url: String?): Boolean {
        val isShouldIntercept = FusionEngine.getInstance().resourceSetting.shouldIntercept(webView, url)
        val extraIsShouldIntercept = resourceSetting?.shouldIntercept(webView, url)
        // The engine answer is always computed, but a non-null instance answer replaces it.
        return extraIsShouldIntercept ?: isShouldIntercept
    }

    fun getCacheMimeType(): Set<String> {
        // fills the cache if it is still empty
        isCacheMimeType("mimeType: String")
        return cacheMimeType
    }

    fun matchesHookUrl(url: String?): Boolean {
        return hookUrlList.any { url?.contains(it) == true }
    }

    fun reportPerformance(url: String, performance: JSONObject) {
        fusionBusinessSetting?.report(url, performance)
    }

    /**
     * 重写地址
     */
    fun rewriteUrl(rawUrl: String): String {
        val env = FusionEngine.getInstance().environment
        var rewrite = env.rewriteUrl(rawUrl)
        // The business rewrite receives the environment's result, not the raw URL, and a null
        // return keeps that result.
        val fusionBusinessRewrite = fusionBusinessSetting?.rewrite(rewrite)
        fusionBusinessRewrite?.let {
            rewrite = it
        }
        return rewrite
    }

    /**
     * 获取 平台名
     */
    fun getPlatformName(): String {
        return FusionEngine.getInstance().getBuildInfo().platformName
    }

    fun isOfflineOpen(): Boolean {
        return offlineOpen
    }

    fun setOfflineOpen(open: Boolean) {
        // Only stored here; getOfflineInterceptor and isOfflineUrl do not read this flag.
        offlineOpen = open
    }

    fun beforeBridgeInvoke(invokeMessage: InvokeMessage) {
        for (invoke in bridgeInvokes) {
            invoke.beforeInvoke(invokeMessage)
        }
    }

    fun afterBridgeInvoke(invokeMessage: InvokeMessage) {
        // Runs the hooks in the same order as beforeBridgeInvoke.
        for (invoke in bridgeInvokes) {
            invoke.afterInvoke(invokeMessage)
        }
    }

    companion object {
        /**
         * Shared by all instances; isCacheMimeType copies it before adding extra types.
         */
        private val defaultMimeType = mutableSetOf(
                "application/javascript",
                "application/ecmascript",
                "application/x-ecmascript",
                "application/x-javascript",
                "text/ecmascript",
                "text/javascript",
                "text/javascript1.0",
                "text/javascript1.1",
                "text/javascript1.2",
                "text/javascript1.3",
                "text/javascript1.4",
                "text/javascript1.5",
                "text/jscript",
                "text/livescript",
                "text/x-ecmascript",
                "text/x-javascript",
                "image/gif",
                "image/jpeg",
                "image/png",
                "image/bmp",
                "image/webp",
                "image/tiff",
                "image/vnd.microsoft.icon",
                "image/x-icon",
                "text/css",
                "application/octet-stream")
    }
}
