/*
 * Sends a request to sign an agreement, identified by a scene and a document id, through the
 * shared network request manager. The outcome reaches the caller only through the callback.
 */
package com.peltelin.driver.app.providerdelegate.api

import annotations.Exposed
import com.didi.sdk.business.api.RequestConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SignAgreementBiz {

    /**
     * 发起协议签署请求
     *
     * @param scene       场景
     * @param docId       文档id
     * @param callback    请求结果回调
     */
    @Exposed
    @JvmStatic
    suspend fun requestSignAgreement(scene: String, docId: String, callback: NetRequestCallback<BaseNetResponse>) {
        // Building and sending the request runs on the IO dispatcher. The function returns
        // nothing, so callers get results only through callback.
        withContext(Dispatchers.IO) {
            val param = NetParam.Builder()
                .host("dSignAgreement/index")
                .addParam("scene", scene)
                .addParam("doc_id", docId)
                .setRequestType(RequestConfig.getInstance().getRequestType()).build()
            NetRequestManager.getInstance().request(param, callback)
        }
    }
}
