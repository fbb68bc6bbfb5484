/*
 * Reduces the strive-order check reply to one Boolean for the caller's block. The value is true
 * only when a response arrives with errno 0. Every path hides the loading indicator first, and
 * each failing path shows the server's error message as a toast before reporting false.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckStriveOrderCallback(val resultBlock: (Boolean) -> Unit) : NetRequestCallback<BaseNetResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // 请求失败
        BusinessApi.getInstance().dismissLoading()
        ToastUtil.getInstance().showToast(response?.errmsg)
        resultBlock.invoke(false)
    }

    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        BusinessApi.getInstance().dismissLoading()
        if (response != null && response.errno == 0) {
            resultBlock.invoke(true)
        } else {
            ToastUtil.getInstance().showToast(response?.errmsg)
            resultBlock.invoke(false)
        }
    }
}
