/*
 * Listens on the app push message key and passes on only envelopes typed as marketing, with their
 * payload parsed as JSON, to onPushData. onPushData does nothing unless a subclass overrides it.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import com.squareup.wire.Wire
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives the marketing pushes, whose payload is a JSON object; text that is not one gives null.
 */
open class HhMarketingMsgDiPushListener : DiPushListener {

    open fun onPushData(data: JSONObject?) {
    }

    override fun generateKey(): Long =
        PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        // Bytes that do not parse as a PushMsg give null, and the message is ignored.
        val envelope = runCatching { Wire().parseFrom(response.originData, PushMsg::class.java) }.getOrNull()
        if (envelope?.type == PushMessageType.kPushMessageTypeMarketingMsgReq.value) {
            // A missing payload becomes empty text. JSONObject rejects empty text, so onPushData
            // then receives null.
            val text = envelope.payload?.utf8() ?: ""
            onPushData(try { JSONObject(text) } catch (e: JSONException) { null })
        }
    }
}
