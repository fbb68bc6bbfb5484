/*
 * Runs an ordered list of interceptors, one per proceed call. Each call hands the interceptor at
 * index a new chain positioned at index plus one. The interceptor either returns a response itself
 * or calls proceed on that chain to defer to the next one. Per-interceptor timing is recorded
 * after each call returns.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import hybrid.fusion.FusionLog
import hybrid.network.IWebResourceResponse
import hybrid.network.Request2
import hybrid.resource.ResourceInterceptor
import hybrid.util.ResourceStatistics
import java.io.IOException

class RealResourceChain(
    private val interceptors: List<ResourceInterceptor>,
    private val index: Int,
    private val request: Request2
) : ResourceInterceptor.Chain {

    private val TAG = "RealResourceChain"

    override fun request(): Request2 {
        return request
    }

    /**
     * The next chain carries the request passed in here, not the stored one, so an interceptor may
     * substitute a modified request.
     */
    @Throws(IOException::class)
    override fun proceed(request: Request2): IWebResourceResponse? {
        // 检查是否还有下一个拦截器
        if (index >= interceptors.size) {
            // For example, with three interceptors a chain at index 3 returns null, meaning none
            // produced a response.
            return null
        }

        val startTime = System.currentTimeMillis()
        
        // 创建新的链，指向下一个拦截器
        val next = RealResourceChain(interceptors, index + 1, request)

        // 获取当前拦截器
        val interceptor = interceptors[index]
        
        FusionLog.logTagged(TAG, "Chain--- ${interceptor.javaClass.name} proceed start ...")

        // 执行当前拦截器
        val response = interceptor.intercept(next)
        // The measured time includes every later interceptor reached through nested proceed calls.
        // Recording is skipped when the URL is null, and any recording failure is swallowed.
        request.url?.let {
            runCatching {
                val loadTime = System.currentTimeMillis() - startTime
                ResourceStatistics.record(it.toString(), interceptor.javaClass.name, loadTime)
            }
        }
        
        FusionLog.logTagged(TAG, "Chain--- ${interceptor.javaClass.name} proceed end ,response is null ${response == null} ...")
        
        return response
    }

}
