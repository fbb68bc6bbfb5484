package com.didi.sdk.business.core.sfc.pre

import orderevent.OrderEventDispatcher.OrderCallback
import orderinfo.OrderInfoProvider

/**
 * Closes the travel-before detail page once the order is finished.
 */
class OrderEventListener(val presenter: SFCTravelBeforeDetailPresenter) : OrderCallback {

    override fun onOrderFinish(order: OrderInfoProvider) {
        // A null fragment skips finish, but a fragment of another type throws ClassCastException.
        val fragment = (presenter.fragmentOf() as SFCBaseTravelBeforeDetailFragment?)
        fragment?.finish()
    }

    override fun onReset() {
    }

}
