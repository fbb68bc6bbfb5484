package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.push.PushClient
import com.didichuxing.foundation.rpc.annotation.ThreadType
import config.AppConstants

/**
 * This app's side of the push module: the parameters that go with its push reports, and the push
 * token.
 */
object PushFlavorConfig {

    /** The params with the app's id and platform added. */
    @JvmStatic
    fun buildParams(params: Map<String, Any?>): Map<String, Any?> =
        params + mapOf("app_id" to AppConstants.getAppId(), "platform" to 2)

    class TokenResponse : BaseNetResponse() {
        var token: String? = null
    }

    /** Asks the server for a new push token; success keeps it for the push client. */
    @JvmStatic
    fun refreshToken(callback: PushConnStateListener.Callback) {
        NetRequestManager.getInstance().request(
            NetParam.Builder().setApi("server/push/token").setThreadType(ThreadType.WORKER)
                .params(buildParams(mapOf("token" to PushClient.getClient().option.token))).build(),
            object : NetRequestCallback<TokenResponse> {
                override fun onReceiveResponse(id: String?, response: TokenResponse?) {
                    if (response != null && response.errno == 0 && !response.token.isNullOrEmpty()) {
                        PushClient.getClient().option.token = response.token
                        callback.onSuccess()
                    } else {
                        callback.onError(response?.errno ?: -1)
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onError(response?.errno ?: -1)
                }
            })
    }
}
