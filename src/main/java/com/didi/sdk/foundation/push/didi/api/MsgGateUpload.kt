/*
 * Listens for push messages of the app-push-message type and reports each one's p_id back to the
 * server with a fixed arrived state. generateKey ties this listener to that message type.
 * onReceive checks the type again, decodes the raw bytes as a PushMsg with Wire, and passes any
 * p_id to reportPushId. reportPushId sends a GET that carries the p_id, the state and the client's
 * current push token.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.squareup.wire.Wire
import spi.ServiceImplementation

@ServiceImplementation(PushReceiveListener::class)
class MsgGateUpload : PushReceiveListener<ByteArrayPushResponse>, PushKey {

    companion object {
        // 消息到达后上报的 state 值
        private const val MSG_ARRIVED_PASS = 3

        /**
         * Created on first use and shared by every instance, so decoding never builds a new Wire.
         */
        private val sWire by lazy {
            Wire()
        }
    }

    override fun generateKey(): Long {
        return PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()
    }

    /**
     * 上报 PushId
     */
    private fun reportPushId(pid: String) {
        // No callback is passed, so this code never sees the result of the report.
        NetRequestManager.getInstance().request(
            NetParam.Builder()
                .setRequestType(NetRequestType.GET)
                .host(NetRequestManager.getHost(SpiDepsApi.getServerEnv()))
                .setApi("/server/msgmonitor/update")
                .params(
                    PushFlavorConfig.buildParams(
                        mapOf(
                            "p_id" to pid,
                            "state" to MSG_ARRIVED_PASS,
                            "token" to PushClient.getClient().option.token
                        )
                    )
                )
                .build(),
            null
        )
    }

    override fun onReceive(response: ByteArrayPushResponse) {
        if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
            // runCatching turns a malformed payload into null, so a bad message sends no report
            // and throws nothing.
            runCatching { sWire.parseFrom(response.originData, PushMsg::class.java) }
                .getOrNull()?.let { pushMsg ->
                    pushMsg.p_id?.let {
                        // Messages without a p_id are skipped silently.
                        reportPushId(pushMsg.p_id.toString())
                    }
                }
        }

    }

}
