/*
 * Decodes raw push bytes as a Wire PushMsg and keeps only message-centre envelopes that carry a
 * payload. The payload is read as UTF-8 JSON, and its msg_type selects handlers, which are fetched
 * from ComponentLocator for every message. For each matching handler, msg_body is parsed with Gson
 * into that handler's own type argument and wrapped with msg_id in a DmcMessage. One message can
 * therefore reach several handlers as different types. bodyType reads only the interfaces the
 * handler's class itself declares; otherwise the body becomes Gson's generic maps and lists.
 */
package app.push

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.squareup.wire.Wire
import dmc.DmcMessage
import servicelocator.ComponentLocator
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Hands each message-centre push ({"msg_id": text, "msg_type": int, "msg_body": object}) to the MessageHandlers
 * that target its type, with the body parsed into the type that each handler takes.
 */
class DmcMessageDispatcher : DiPushListener {
    private val gson = Gson()

    /**
     * The key ties this listener to app push message requests; the narrower message-centre filter
     * is applied in onReceive.
     */
    override fun generateKey(): Long =
        PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        val envelope = runCatching { Wire().parseFrom(response.originData, PushMsg::class.java) }.getOrNull()
        // A failed Wire parse yields a null envelope, whose null type fails the comparison, so bad
        // bytes end in this return.
        if (envelope?.type != PushMessageType.kPushMessageTypeDmcMsgReq.value || envelope.payload == null) {
            return
        }
        val json = runCatching { JsonParser.parseString(envelope.payload.utf8()).asJsonObject }.getOrNull() ?: return
        // Without msg_type no handler can be chosen, so the message is dropped; a missing msg_id
        // only gives a null id.
        val msgType = json.get("msg_type")?.asInt ?: return
        for (handler in ComponentLocator.get(MessageHandler::class.java)) {
            if (msgType in handler.getTargetMsgTypes()) {
                // For example, a handler of MessageHandler<Foo> whose targets contain 5 gets, for
                // msg_type 5, a body that Gson built as a Foo.
                @Suppress("UNCHECKED_CAST")
                (handler as MessageHandler<Any?>).onReceived(
                    DmcMessage(json.get("msg_id")?.asString, gson.fromJson<Any?>(json.get("msg_body"), bodyType(handler)))
                )
            }
        }
    }

    /** The type argument that the handler's class gives MessageHandler. */
    private fun bodyType(handler: MessageHandler<*>): Type =
        handler.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
            .firstOrNull { it.rawType == MessageHandler::class.java }?.actualTypeArguments?.get(0) ?: Any::class.java
}
