/*
 * Handles the SFCActResponse request for SFCHomeViewModel: a response stores its data (null if the
 * response is null) in homeModel.actData, an error clears it, and both paths then call
 * refreshState.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcIndexActsCallback(private val viewModel: SFCHomeViewModel) :
    NetRequestCallback<SFCActResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.homeModel.actData = null
        viewModel.refreshState()
    }

    override fun onReceiveResponse(id: String?, response: SFCActResponse?) {
        viewModel.homeModel.actData = response?.data
        viewModel.refreshState()
    }
}
