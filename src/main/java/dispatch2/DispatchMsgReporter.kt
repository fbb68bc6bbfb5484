/*
 * Sends one tracking event, hh_receive_msg_sw, for each dispatch message received. The event
 * records the message's dispatch id, status and filter flag, plus the dispatch currently being
 * fulfilled when that is known, and goes out through the SDK tracker.
 */
package dispatch2

import com.didi.sdk.business.api.SdkConfigHolder
import com.didi.sdk.tools.utils.TextUtil
import java.util.HashMap

/**
 * 埋点工具
 */
object DispatchMsgReporter {
    /**
     * 上报收到调度消息事件
     *
     * @param dispatchId     调度ID
     * @param dispatchStatus 调度状态
     * @param isFilter       过滤标记
     * @param currentDispatchId 正在履约的调度ID
     * @param currentDispatchStatus 正在履约的调度状态
     */
    fun reportReceiveMsg(
        dispatchId: String?,
        dispatchStatus: Int?,
        isFilter: Int,
        currentDispatchId: String?,
        currentDispatchStatus: Int?
    ) {
        val params: MutableMap<String?, Any?> = HashMap()
        // The message's id and status are always put in, even when null, unlike the
        // current-dispatch fields below.
        params["dispatch_id"] = dispatchId
        params["dispatch_status"] = dispatchStatus
        params["is_filter"] = isFilter
        // The current id is added only when it is non-empty, so both null and "" leave the key
        // out.
        if (!TextUtil.isEmpty(currentDispatchId)) {
            params["current_dispatch_id"] = currentDispatchId
        }
        if (null != currentDispatchStatus) {
            params["current_dispatch_status"] = currentDispatchStatus
        }
        SdkConfigHolder.getTracker().trackEvent("hh_receive_msg_sw", params)
    }
}
