/*
 * Sink that receives a possibly null message string and reports one integer type.
 */
package app.push

import api.DriverApiAnnotation

@DriverApiAnnotation
interface MessageSink {
    fun processMessage(msg:String?)
    fun getMsgType():Int
}
