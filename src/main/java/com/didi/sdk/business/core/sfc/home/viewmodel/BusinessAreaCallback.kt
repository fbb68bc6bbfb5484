/*
 * Handles the reply to a business-area request. On both the success and failure paths it hides the
 * loading indicator first. A reply with errno 0 then publishes its area list to the view model's
 * businessAreaLiveData, and any other outcome shows the server's error message as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback(val viewModel: SFCMatchOrderListViewModel) : NetRequestCallback<SFCBusinessAreaResponse> {
    override fun onReceiveResponse(id: String?, response: SFCBusinessAreaResponse?) {
        BusinessApi.getInstance().dismissLoading()
        if (response != null && response.errno == 0) {
            // postValue can be called from any thread. If the data block is missing, null is
            // posted instead of skipping the update, so observers must handle a null area.
            viewModel.businessAreaLiveData.postValue(response.getData()?.area)
        } else {
            // 接口返回error
            ToastUtil.getInstance().showToast(response?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // 请求失败
        BusinessApi.getInstance().dismissLoading()
        ToastUtil.getInstance().showToast(response?.errmsg)
    }
}
