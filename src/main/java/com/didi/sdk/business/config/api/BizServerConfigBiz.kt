package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.net.NetParam
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Calls the URLs that the server config asks the app to call back.
 */
object BizServerConfigBiz {
    private const val TAG = "BizServerConfigBiz"

    private val client by lazy { OkHttpClient() }

    /**
     * Sends a GET to the param's URL with its parameters as the query, in the background; the
     * outcome is only logged. Returns the call, or null when the URL is not an http(s) URL.
     */
    @JvmStatic
    fun request(param: NetParam): Call? {
        val url = param.url?.let { HttpUrl.parse(it) }
        if (url == null) {
            BusinessTracker.getLogger().log("$TAG: not a URL: ${param.url}")
            return null
        }
        val builder = url.newBuilder()
        for ((key, value) in param.params) {
            builder.addQueryParameter(key, value?.toString() ?: "")
        }
        val call = client.newCall(Request.Builder().url(builder.build()).get().build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                BusinessTracker.getLogger().error(TAG, "callback failed: ${call.request().url()}", e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    BusinessTracker.getLogger().log("$TAG: callback ${it.code()}: ${call.request().url()}")
                }
            }
        })
        return call
    }
}
