/*
 * Handles the reply to a listen-card change request. A response with errno 0 starts a follow-up
 * ListenCardRequester request, passing a ListenCardResultCallback for the same cardType. An error
 * instead shows an error toast chosen by card type.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import listencard.ListenCardRequester

internal class ListenCardRequestCallback(private val cardType: Int) :
    NetRequestCallback<BaseNetResponse> {
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            // Auto-grab and lucky-box share one error text; any other cardType shows no toast.
            when (cardType) {
                HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.value,
                HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.value -> ToastHelper.instance()
                    .showError(R.string.hh_home_new_state_detect_auto_grab_error_tips)
                HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.value ->
                    ToastHelper.instance()
                        .showError(R.string.hh_home_listen_card_close_on_the_way_order_error)
            }
    }

    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        // A null response or a non-zero errno is dropped silently, with no toast and no follow-up
        // request.
        response?.let {
            if (it.errno == 0) {
                ListenCardRequester.instance()
                    .request(ListenCardResultCallback(cardType), true)
            }
        }
    }
}
