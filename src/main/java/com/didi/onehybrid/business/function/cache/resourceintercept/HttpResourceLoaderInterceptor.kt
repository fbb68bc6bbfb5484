/*
 * Serves a web resource by asking the engine's shared loader for it. On success, it wraps the
 * loaded status, headers, body or stream into a response tagged with the HTTP source. Either way,
 * it writes the elapsed time and a hit or miss flag into the request's metrics, if present. Only
 * when the loader returns null does it pass the same request on down the chain.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import app.stats.RES_STAT_HIT
import app.stats.RES_STAT_MISS
import com.didi.onehybrid.FusionEngine
import hybrid.HTTP
import hybrid.fusion.FusionLog
import hybrid.loader.RequestConfig
import hybrid.network.IWebResourceResponse
import hybrid.network.ResponseBuilder
import hybrid.resource.ResourceInterceptor
import hybrid.util.getMimeType

/**
 * HTTP 资源加载拦截器
 */
class HttpResourceLoaderInterceptor : ResourceInterceptor {

    private val TAG = "HttpResourceLoaderInter"

    override fun intercept(chain: ResourceInterceptor.Chain): IWebResourceResponse? {
        // 计算加载时间
        val startTime = System.currentTimeMillis()
        
        
        val request = chain.request()
        val metrics = request.record?.metrics

        // A missing URL becomes an empty string and missing headers an empty map, so the loader is
        // still called without them.
        val url = request.url?.toString() ?: ""
        val headers = request.headers ?: mapOf()

        // 构建加载请求配置
        val loadRequest = RequestConfig(
            url = url,
            headers = headers
            // 其他参数使用默认值
        )

        // 获取资源加载器
        val loader = FusionEngine.getInstance().loader

        // 尝试加载资源
        val resourceResponse = loader.load(loadRequest)

        // 如果加载成功
        if (resourceResponse != null) {
            // 构建响应
            val response = ResponseBuilder().apply {
                setStatus(resourceResponse.statusCode, resourceResponse.reasonPhrase)
                setHeaders(resourceResponse.headers)
                // The MIME type is derived from the URL, not from the headers the loader returned.
                val mimeType = getMimeType(url)
                FusionLog.logTagged(TAG, "mime Type is $mimeType")
                setMimeType(mimeType)
                setEncoding(resourceResponse.encoding)
                val data = resourceResponse.data
                // An in-memory body takes precedence, and the stream is used only when data is
                // null.
                if(data != null) {
                    setBody(data)
                }else {
                    setStream(resourceResponse.stream)
                }

                setSource(HTTP)
                FusionLog.logTagged(TAG, "HttpResourceLoader is hit $url")
            }
            // 记录加载时间
            val loadTime = System.currentTimeMillis() - startTime
            metrics?.loadTime = loadTime

            // This flag is the only hit signal set here, and it is marked as a hit for any
            // non-null loader result.
            metrics?.isCdnHit = RES_STAT_HIT
            return response

        }
        // Timing is taken before proceeding, so on a miss it covers only the failed load and
        // excludes later interceptors.
        val loadTime = System.currentTimeMillis() - startTime
        metrics?.loadTime = loadTime
        // 加载失败时交给下一个拦截器
        metrics?.isCdnHit = RES_STAT_MISS
        return chain.proceed(request)
    }
}
