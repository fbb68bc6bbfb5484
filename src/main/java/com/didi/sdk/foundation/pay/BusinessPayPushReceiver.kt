/*
 * Handles pay push messages by dropping repeats of the last order ID, then passing each new
 * message to the pay service and telling every registered listener the order was paid. The
 * last-seen ID lives in the companion, so all instances share it. It is recorded only when the
 * order exists in the local store, so pushes for unknown orders are never dropped as repeats.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.PayServiceHolder
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.getString
import com.squareup.wire.Wire
import order.OrderRepository
import spi.ServiceImplementation

/**
 * 推送接受订单支付消息接收器
 */
@ServiceImplementation(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {

    /**
     * 接受订单支付消息
     */
    override fun onPayMessage(wire: Wire, msg: DriverMsgPayReq) {
        // A missing oid becomes an empty string, which checkNewOid rejects.
        val oid = Wire.get(msg.oid, "")

        if (checkNewOid(oid)) {
            storeLastOid(oid)

            //通知支付成功
            PayServiceHolder.getService().handlePayMessage(msg)
            notifyPaidListeners(oid)
        }
    }

    companion object {
        // 记录一下服务器最近推送的oid: 如果上次已经推送过了，就抛弃掉下一次推送的oid
        private var sLastPushPayMsgOid = ""

        private fun storeLastOid(oid: String) {
            if (OrderRepository.getInstance().getStore().findOrder(oid) != null) {
                sLastPushPayMsgOid = oid
            }
        }

        private fun notifyPaidListeners(oid: String) {
            val msg = getString(R.string.has_paied)
            for (listener in PayServiceProviderImpl.listeners) {
                listener.onPaid(oid, true, msg)
            }
        }

        private fun checkNewOid(oid: String?): Boolean {
            // Example: with A stored, a second push for A returns false and is dropped, while B
            // returns true.
            return !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)
        }
    }
}
