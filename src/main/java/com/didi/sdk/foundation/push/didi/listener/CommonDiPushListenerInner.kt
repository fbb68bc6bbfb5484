/*
 * Receives common push messages, reads their recommend type and content, and passes the content to
 * every registered sink whose own message type matches. Sinks come from the component locator
 * through a scheduled task at construction, and callers can also add or remove them at runtime.
 * Every read and write of the shared set goes through this instance's monitor.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import app.push.MessageSink
import servicelocator.ComponentLocator

class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    /**
     * Keeps insertion order and ignores repeated adds, so the same sink registered twice is held
     * and called only once.
     */
    private val listeners = LinkedHashSet<MessageSink>()

    init {
        // Registers the listeners provided by the component locator
        Schedulers.execute {
            addStaticListeners(ComponentLocator.get(MessageSink::class.java))
        }
    }

    override fun getMsgType(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun getMsgClass(): Class<CommonMsgReq> = CommonMsgReq::class.java

    @Synchronized
    fun addListeners(listeners: Iterable<MessageSink>) = listeners.forEach(this::addListener)

    @Synchronized
    private fun addStaticListeners(listeners: Iterable<MessageSink>) = listeners.forEach(this::addStaticListener)

    @Synchronized
    private fun addStaticListener(listener: MessageSink) {
        BusinessTracker.getInstance().log(TAG, "添加CommonDiPush监听（静态注册）：${listener::class.java.name}")
        listeners.add(listener)
    }

    @Synchronized
    fun addListener(listener: MessageSink) {
        BusinessTracker.getInstance().log(TAG, "添加CommonDiPush监听（动态注册）：${listener::class.java.name}")
        listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: MessageSink) {
        BusinessTracker.getInstance().log(TAG, "移除CommonDiPush监听（动态注册）：${listener::class.java.name}")
        listeners.remove(listener)
    }

    override fun handleMessage(wire: Wire, msg: CommonMsgReq) {
        // A missing recommend type falls back to the default, and a missing content falls back to
        // an empty string; for example, type 3 with no content calls matching sinks with "".
        Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)?.let {
            dispatchMessage(it, Wire.get(msg.recommond_msg, ""))
        }
    }

    private fun dispatchMessage(msgType: Int, msgContent: String) {
        // Matching sinks are copied while the lock is held, so processMessage runs without the
        // lock and sinks can register or unregister during dispatch.
        synchronized(this) { listeners.filter { it.getMsgType() == msgType } }.apply {
            if (isNotEmpty()) {
                SpiDepsApi.info(TAG, "common push msg: $msgType $msgContent")
                forEach { it.processMessage(msgContent) }
            } else {
                // With no matching sink the message is only logged and then dropped.
                SpiDepsApi.warn(TAG, "No listener was found for common msg: $msgType")
            }
        }
    }

    override fun getPushMessageType(): PushMessageType {
        return PushMessageType.kPushMessageTypeCommonMsgReq
    }

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }
}
