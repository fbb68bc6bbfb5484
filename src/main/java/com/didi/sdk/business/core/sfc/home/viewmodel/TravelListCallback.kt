/*
 * Stores the travel-list result in homeModel.travelData of SFCHomeViewModel and then calls
 * refreshState. A response stores its data, or null if the response is null, and an error clears
 * the field.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(private val viewModel: SFCHomeViewModel) :
    NetRequestCallback<SFCTravelResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.homeModel.travelData = null
        viewModel.refreshState() // 刷新页面
    }

    override fun onReceiveResponse(id: String?, response: SFCTravelResponse?) {
        viewModel.homeModel.travelData = response?.data
        viewModel.refreshState()
    }
}
