/*
 * Decides whether a pushed dispatch message is acted on, using the status check of the cached
 * dispatch task. If the fetched detail shows a task in ACCEPT, NAVI or WAIT, the push is logged
 * and dropped. Otherwise, and also when the check fails, the message goes to
 * DispatchTaskManager.processDispatchMessage. Every path then reports the receipt with a filter
 * flag.
 */
package dispatch

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import dmc.DmcMessage
import dispatch2.DispatchMsgReporter
import callback.DispatchCallbacks

class DispatchDetailCallback(
        private val taskManager: DispatchTaskManager,
        private val dmcMessage: DmcMessage<DispatchDmcData.Data>,
        private val currentDispatchId: String?) : DispatchCallbacks.DispatchCallback {

    override fun onSuccess(data: Any?) {
        // Data of any other type, or null, leaves detailData null, so hasActiveTask is false and
        // the message is processed.
        val response = data as? DispatchDetailResponse
        val detailData = response?.data
        val taskStatus = detailData?.taskStatus()

        val hasActiveTask = detailData != null &&
                (taskStatus == DispatchDetailResponse.DispatchTaskStatus.ACCEPT.code() ||
                        taskStatus == DispatchDetailResponse.DispatchTaskStatus.NAVI.code() ||
                        taskStatus == DispatchDetailResponse.DispatchTaskStatus.WAIT.code())
        //用于判断是否有当前不可再接的调度，例如待出发，接驾中
        if (hasActiveTask) {
            BusinessTracker.getInstance().log(DispatchTaskManager.tagOf(taskManager), "当前有调度任务，push被过滤")

            notifyDispatchResult(1, currentDispatchId, taskStatus)
        } else {
            DispatchTaskManager.processDispatchMessage(taskManager, dmcMessage)

            notifyDispatchResult(0, currentDispatchId, taskStatus)
        }
    }

    override fun onFail(response: Any?) {
        BusinessTracker.getInstance().log(DispatchTaskManager.tagOf(taskManager), "检查缓存调度任务状态失败")

        // A failed status check does not block the push: it is processed as if no task were
        // active, and null is reported as the current status.
        DispatchTaskManager.processDispatchMessage(taskManager, dmcMessage)

        notifyDispatchResult(0, currentDispatchId, null)
    }

    /**
     * isFilter is 1 when the push was dropped and 0 when it was processed; msgBody must be
     * non-null or the !! throws.
     */
    fun notifyDispatchResult(isFilter: Int, currentDispatchId: String?, currentDispatchStatus: Int?) {
        DispatchMsgReporter.reportReceiveMsg(dmcMessage.msgBody!!.dispatchId(),
                dmcMessage.msgBody!!.dispatchStatus(), isFilter, currentDispatchId, currentDispatchStatus)
    }
}
