/*
 * Parses each push frame in two steps with one Wire instance: first the raw bytes as a PushMsg
 * envelope, then its payload as the subclass's message class, which goes to handleMessage. A
 * failed parse at either step drops the frame, but exceptions thrown by handleMessage are not
 * caught.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * Receives the app push messages that carry its push message type, parses what they carry into
 * its message class and handles it.
 */
abstract class AbsNormalDiPushListener<T : Message> : DiPushListener {
    private val wire = Wire()

    abstract fun getMsgType(): MsgType

    abstract fun getMsgClass(): Class<T>

    abstract fun getPushMessageType(): PushMessageType

    abstract fun handleMessage(wire: Wire, msg: T)

    override fun generateKey(): Long = PushKey.Creator.createPushMsgKey(getMsgType().value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        val envelope = runCatching { wire.parseFrom(response.originData, PushMsg::class.java) }.getOrNull()
        // A frame that fails to parse gives a null envelope, and its null type never matches, so
        // the method returns here as well.
        if (envelope?.type != getPushMessageType().value || envelope.payload == null) {
            return
        }
        runCatching { wire.parseFrom(envelope.payload.toByteArray(), getMsgClass()) }
            .getOrNull()?.let { handleMessage(wire, it) }
    }
}
