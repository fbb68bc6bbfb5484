/*
 * Handles the index request for SFCHomeViewModel: a response that is null, has a non-zero errno or
 * has no data goes through the error path, which posts false to loading, clears indexData, posts
 * null to travelListLiveData and calls refreshState. Otherwise the data goes to
 * applyIndexResponse, unless it matches what is already stored.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(private val viewModel: SFCHomeViewModel) :
    NetRequestCallback<SFCIndexResponse> {
    
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.loading.postValue(false)

        viewModel.homeModel.indexData = null
        viewModel.travelListLiveData.postValue(null)
        viewModel.refreshState()
    }

    override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
        if (null == response || response.errno != 0 || response.data == null) {
            onReceiveError(id, response)
            return
        }

        // The match is on Gson JSON text, so separate objects with the same serialized fields
        // count as unchanged.
        val data = response.data
        // Skip the update when the index data has not changed
        if (Gson().toJson(viewModel.homeModel.indexData) == Gson().toJson(data)) {
            return
        }
        viewModel.applyIndexResponse(response)
    }
}
