/*
 * Turns CheckTravelStatusResponse results into a call to the (success, status, errmsg) lambda
 * given by checkTravelStatus. Each path hides the BusinessApi loading indicator before calling it.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelStatusCallback(private val block: (Boolean, Int?, String?) -> Unit) :
    NetRequestCallback<CheckTravelStatusResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessApi.loading().hideLoading()
        block.invoke(false, null, response?.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: CheckTravelStatusResponse?) {
        BusinessApi.loading().hideLoading()
        // Success needs a non-null response with errno 0, but status can still be null when data
        // is missing.
        val state = response != null && response.errno == 0
        val status: Int? = response?.data?.status
        block.invoke(state, status, response?.errmsg)
    }
}
