/*
 * Handler that declares the integer message types it wants and receives typed DmcMessage values.
 */
package app.push

import dmc.DmcMessage
import api.DriverApiAnnotation

/**
 * 消息处理器
 */
@DriverApiAnnotation
interface MessageHandler<T> {

    fun getTargetMsgTypes(): IntArray

    /**
     * 支持用Any类型
     */
    fun onReceived(dmcMsg: DmcMessage<T>)
}
