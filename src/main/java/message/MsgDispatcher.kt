package message

import com.didi.sdk.business.core.msg.api.model.HomeMsg
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each message for the home page to the receivers that show it.
 */
object MsgDispatcher {

    fun interface Receiver {
        fun onMessage(msg: HomeMsg)
    }

    @JvmField
    val receivers = CopyOnWriteArrayList<Receiver>()

    @JvmStatic
    fun dispatch(msg: HomeMsg) = receivers.forEach { it.onMessage(msg) }
}
