/*
 * Wraps the drunk-report network calls made through DrunkReportBiz and reduces each outcome to a
 * plain success or failure callback. A response counts as success only when it is non-null, has
 * errno 0 and carries non-null data; a network error or any other response goes to the failure
 * callback. report checks its three ids before any request is sent, and reportTripInfoPage goes
 * through the same path.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import annotations.Exposed
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class DrunkReportHelper private constructor() {
    companion object {
        internal const val REPORT_LOADING_TIMEOUT = 6000L

        internal const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3

        internal const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"

        /**
         * 在等待乘客页面请求信息
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportBiz.requestInfo(
                orderId,
                object : NetRequestCallback<DrunkReportInfo> {
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onRequestFailed()
                    }

                    override fun onReceiveResponse(id: String?, info: DrunkReportInfo?) {
                        // A response with errno 0 but null data is still reported as a failure, so
                        // onInfoReceived always gets non-null data.
                        if (info != null && info.errno == 0 && info.data != null) {
                            callback.onInfoReceived(info.data)
                        } else {
                            callback.onRequestFailed()
                        }
                    }
                })
        }

        /**
         * 行程信息页面的举报
         */
        @Exposed
        @JvmStatic
        fun reportTripInfoPage(
            orderId: String?, questionId: String?, answerType: String, callback:
            TripInfoPageReportCallback
        ) {
            report(orderId, questionId, answerType, callback)
        }

        /**
         * Shared by every report entry point; the callback gets exactly one of onSucceed or
         * onFailed per call.
         */
        fun report(
            orderId: String?, questionId: String?, answerType: String?, callback:
            ReportCallback
        ) {
            // 任一参数为空时取消举报
            if (TextUtil.isEmpty(orderId)
                || TextUtil.isEmpty(questionId)
                || TextUtil.isEmpty(answerType)
            ) {
                BusinessTracker.getInstance().log("", "report cancel")
                // Invalid input is sent to the same onFailed as network errors, so callers cannot
                // tell the two apart.
                callback.onFailed()
                return
            }

            // The !! assertions depend on the emptiness check above; removing that check would let
            // null ids reach them.
            DrunkReportBiz.report(
                orderId!!, questionId!!, answerType!!,
                object : NetRequestCallback<DrunkReportResult> {
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onFailed()
                    }

                    override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                        if (result != null && result.errno == 0 && result.data != null) {
                            callback.onSucceed(result.data)
                        } else {
                            callback.onFailed()
                        }
                    }
                })
        }
    }

    interface RequestReportInfoCallback {
        /**
         * 请求成功，获取到举报信息
         */
        fun onInfoReceived(info: DrunkReportInfo.Data)

        /**
         * 请求失败
         */
        fun onRequestFailed()
    }

    interface ReportCallback {
        /**
         * 举报成功
         */
        fun onSucceed(info: DrunkReportResult.Data)

        /**
         * 举报失败，包括网络失败或者服务端返回失败
         */
        fun onFailed()
    }

    /**
     * Callers subclass this and still implement onFailed; an onSucceed override that skips super
     * drops the success broadcast.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        override fun onSucceed(info: DrunkReportResult.Data) {
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }
}
