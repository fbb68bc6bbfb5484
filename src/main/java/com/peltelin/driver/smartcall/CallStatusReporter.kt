/*
 * Reports the state of a privacy callback call to the backend. The static uploadCallStatus builds
 * a request for the dUploadCallStatus API on the current host, with order id, phone id, phone type
 * and status as parameters. It then hands the request to the shared NetRequestManager, and the
 * optional callback receives the response.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers

class CallStatusReporter {
    companion object {
        /**
         * 上传拨号状态（隐私安全回拨呼叫）
         * @param oid String 订单号
         * @param phoneId String 回拨记录ID
         * @param phoneType Int 电话类型
         * @param status Int 回拨状态
         */
        @JvmStatic
        fun uploadCallStatus(
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            oid: String?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            // Building and sending run inside Schedulers.runAsync, so the caller returns at once
            // and the host is read only when the task runs.
            Schedulers.runAsync(Runnable {
                val netBuilder = NetParam.Builder()
                    .host(HostProvider.getInstance().getHost())
                    .setApi("dUploadCallStatus")
                    .addParam("oid", oid)
                    .addParam("phone_id", phoneId)
                    .addParam("phone_type", phoneType)
                    .addParam("status", status)

                NetRequestManager.getInstance()
                    .request(netBuilder.build(), callback)
            })
        }
    }
}
