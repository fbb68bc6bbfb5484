package com.didi.sdk.business.core.sfc.pre

import androidx.fragment.app.Fragment
import orderevent.OrderEventDispatcher
import java.lang.ref.WeakReference

/**
 * The presenter of the page before a carpool trip starts: it closes the page when the order ends.
 */
class SFCTravelBeforeDetailPresenter(fragment: Fragment) {
    private val fragmentRef = WeakReference(fragment)
    private val orderListener = OrderEventListener(this)

    fun fragmentOf(): Fragment? = fragmentRef.get()

    fun start() {
        OrderEventDispatcher.instance().register(orderListener)
    }

    fun stop() {
        OrderEventDispatcher.instance().unregister(orderListener)
    }
}
