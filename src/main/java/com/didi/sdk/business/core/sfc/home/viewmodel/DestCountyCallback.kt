/*
 * Handles the reply to a destination-county request. Loading is hidden on every path. A reply with
 * errno 0 publishes its county data to the view model's destCountyLiveData, and otherwise the
 * server's error message appears as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class DestCountyCallback(val viewModel: SFCMatchOrderListViewModel) : NetRequestCallback<SFCDestCountyResponse> {
    override fun onReceiveResponse(id: String?, response: SFCDestCountyResponse?) {
        BusinessApi.getInstance().dismissLoading()
        if (response != null && response.errno == 0) {
            // If getData() returns null, null is posted to observers instead of leaving the
            // previous county value in place.
            viewModel.destCountyLiveData.postValue(response.getData()?.county)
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
