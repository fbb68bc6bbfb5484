package com.didi.sdk.foundation.pay

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the listeners that are told when an order has been paid.
 */
object PayServiceProviderImpl {

    interface PaidListener {
        fun onPaid(oid: String, paid: Boolean, msg: String)
    }

    @JvmField
    val listeners = CopyOnWriteArrayList<PaidListener>()
}
