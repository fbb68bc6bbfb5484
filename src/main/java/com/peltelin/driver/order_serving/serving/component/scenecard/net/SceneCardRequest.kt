package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.DriverInfoProvider
import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {

    /**
     * 请求场景卡片数据
     *
     * @param oid 订单号
     */
    fun requestSceneCard(oid: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        // The order id goes in as given, left out when null, and the city id is read from the driver
        // info at the moment of each call. The request is set to post and to run on the main
        // thread.
        val param: NetParam = NetParam.Builder()
                .host(HostProvider.getInstance().getHost())
                .setApi("dGetSceneCard")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid)
                .addParam("city_id", DriverInfoProvider.getInstance().cityId)
                .build()
        // The request manager's result is handed back unchanged and may be null.
        return NetRequestManager.getInstance().request(param, callback)
    }
}
