/*
 * Handles message-centre messages of the dispatch type only, and handles them on the main thread.
 * Each message goes through check. With no dispatch held, it goes straight to a
 * DispatchDetailCallback. Otherwise the held dispatch's detail is requested, and DetailAnswer
 * passes the reply to that callback as success or failure. processDispatchMessage is how code
 * outside the class reaches process, which records the message's dispatch id and shows either the
 * parsed hook dialog or the pop notice on the top activity.
 */
package dispatch

import android.os.Handler
import android.os.Looper
import app.push.MessageHandler
import callback.DispatchCallbacks
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import dispatch2.DispatchDialogUtils
import dmc.DmcMessage

/**
 * Takes the dispatch messages of the message centre. While the driver holds a dispatch, its
 * state is checked first, and a task still being served filters the new message out; otherwise
 * the message becomes the current dispatch and its dialog or notice is shown on the top screen.
 */
class DispatchTaskManager : MessageHandler<DispatchDmcData.Data> {
    /**
     * Moves messages that arrive on other threads onto the UI thread, where dialogs can be shown.
     */
    private val main = Handler(Looper.getMainLooper())

    /** The dispatch taken last. */
    var currentDispatchId: String? = null
        private set

    override fun getTargetMsgTypes(): IntArray = intArrayOf(MSG_TYPE_DISPATCH)

    override fun onReceived(dmcMsg: DmcMessage<DispatchDmcData.Data>) {
        if (dmcMsg.msgBody == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) check(dmcMsg) else main.post { check(dmcMsg) }
    }

    private fun check(dmcMsg: DmcMessage<DispatchDmcData.Data>) {
        // The held id is read once, so the request and the callback both see the same value even
        // if process changes currentDispatchId meanwhile.
        val heldId = currentDispatchId
        val callback = DispatchDetailCallback(this, dmcMsg, heldId)
        // An empty id counts as no dispatch held, the same as null.
        if (heldId.isNullOrEmpty()) {
            // No dispatch held: nothing can be in service.
            callback.onSuccess(null)
            return
        }
        // The detail request asks about the held dispatch, not the one in the new message.
        val param = NetParam.Builder().setApi(API_DETAIL).addQueryParameter("dispatch_id", heldId).build()
        NetRequestManager.getInstance().request(param, DetailAnswer(callback))
    }

    private fun process(dmcMsg: DmcMessage<DispatchDmcData.Data>) {
        val body = dmcMsg.msgBody ?: return
        // The id is recorded before the activity lookup, so it changes even when no top activity
        // exists to show anything.
        currentDispatchId = body.dispatchId()
        val activity = BusinessApi.getInstance().topFragmentActivity() ?: return
        val dialogInfo = DispatchDialogUtils.parseHookInfo(dmcMsg)
        if (dialogInfo != null) {
            DispatchDialogUtils.showDialog(activity, dialogInfo)
        } else {
            DispatchDialogUtils.showPopDialog(activity.supportFragmentManager, activity, body.popInfo)
        }
    }

    private class DetailAnswer(private val callback: DispatchCallbacks.DispatchCallback) :
        NetRequestCallback<DispatchDetailResponse> {
        override fun onReceiveResponse(id: String?, response: DispatchDetailResponse?) {
            // Only a non-null response with errno 0 counts as success; a null response or any
            // other errno goes to onFail with whatever arrived.
            if (response != null && response.errno == 0) callback.onSuccess(response) else callback.onFail(response)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            callback.onFail(response)
        }
    }

    companion object {
        const val TAG = "DispatchTaskManager"
        const val MSG_TYPE_DISPATCH = 990101
        const val API_DETAIL = "/dispatch/task/detail"

        @JvmStatic
        fun tagOf(manager: DispatchTaskManager): String = TAG

        @JvmStatic
        fun processDispatchMessage(manager: DispatchTaskManager, dmcMsg: DmcMessage<DispatchDmcData.Data>) =
            manager.process(dmcMsg)
    }
}
