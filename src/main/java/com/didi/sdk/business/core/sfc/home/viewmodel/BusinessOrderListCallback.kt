/*
 * Sends an order-list page result to the view model, tagged with the page number fixed when the
 * callback was built. A reply with errno 0 goes to the success handler, and all other outcomes go
 * to the error handler.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessOrderListCallback(val viewModel: SFCMatchOrderListViewModel, val pageNum: Int) : NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        // A null response also counts as an error, so handleOrderListError may receive null.
        if (response != null && response.errno == 0) {
            viewModel.handleOrderListSuccess(pageNum, response)
        } else {
            viewModel.handleOrderListError(pageNum, response)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.handleOrderListError(pageNum, response)
    }
}
