/*
 * Wraps the two network calls of the drunk-passenger report: fetching an order's questionnaire and
 * sending the driver's answer. Both calls build a NetParam and hand it to the shared
 * NetRequestManager, which delivers the parsed DrunkReportInfo or DrunkReportResult to the
 * caller's callback.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The drunk-passenger report's requests.
 */
internal object DrunkReportBiz {

    /**
     * Sets no request type, so the request goes out as NetParam's default type, with only the
     * order id as a parameter.
     */
    fun requestInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>) {
        val param = NetParam.Builder()
            .setApi("dGetDrunkReportInfo")
            .addParam("oid", orderId)
            .build()
        NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * Sends the answer as POST; questionId is expected to name a question such as the one
     * DrunkReportInfo.Data carries.
     */
    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>) {
        val param = NetParam.Builder()
            .setApi("dDrunkReport")
            .setRequestType(NetRequestType.POST)
            .addParam("oid", orderId)
            .addParam("question_id", questionId)
            .addParam("answer_type", answerType)
            .build()
        NetRequestManager.getInstance().request(param, callback)
    }
}
