/*
 * A Runnable that passes its start flag and order id to JniUtils.setOrderInfo.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class SetOrderInfoTask(private val orderStartFlag: Int, private val orderId: String) : Runnable {

    override fun run() {
        JniUtils.setOrderInfo(orderStartFlag, orderId)
    }

}
