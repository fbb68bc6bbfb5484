/*
 * Binds the base push listener to paid-order messages. It supplies the message type, the payload
 * class and the push payload type to AbsNormalDiPushListener, and forwards handleMessage to
 * onPayMessage.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire

/**
 * Receives the pushes that an order has been paid.
 */
abstract class PayDiPushListener : AbsNormalDiPushListener<DriverMsgPayReq>() {

    /**
     * Subclasses receive the paid order's message here, together with the Wire instance that was
     * passed to handleMessage.
     */
    abstract fun onPayMessage(wire: Wire, msg: DriverMsgPayReq)

    override fun getMsgType(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun getMsgClass(): Class<DriverMsgPayReq> = DriverMsgPayReq::class.java

    override fun getPushMessageType(): PushMessageType = PushMessageType.kPushMessageTypeDriverMsgPayReq

    override fun handleMessage(wire: Wire, msg: DriverMsgPayReq) = onPayMessage(wire, msg)
}
