/*
 * Reports the outcome of the follow-up listen-card request that ListenCardRequestCallback starts.
 * It shows a toast picked by cardType, and on success it also refreshes home.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.home.api.HomeRefresher
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import listencard.ListenCardApi

internal class ListenCardResultCallback(private val cardType: Int) : ListenCardApi.Listener {
    override fun onSuccess() {
            // A cardType outside the three listed matches no branch and shows no toast, but the
            // refresh below still runs.
            when (cardType) {
                HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.value,
                HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.value -> ToastHelper.instance()
                    .showSuccess(R.string.hh_home_opened_already)
                HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.value ->
                    ToastHelper.instance()
                        .showSuccess(R.string.hh_home_kf_home_v2_listen_card_close_on_the_way_order)
            }
        // Runs after the toast for every cardType on success, including unlisted ones.
        HomeRefresher.instance().refresh()
    }

    /**
     * Shows the same per-type error texts as ListenCardRequestCallback.onReceiveError. errno and
     * errmsg are ignored, and no refresh follows.
     */
    override fun onError(errno: Int, errmsg: String?) {
            when (cardType) {
                HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.value,
                HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.value -> ToastHelper.instance()
                    .showError(R.string.hh_home_new_state_detect_auto_grab_error_tips)
                HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.value ->
                    ToastHelper.instance()
                        .showError(R.string.hh_home_listen_card_close_on_the_way_order_error)
            }
    }
}
