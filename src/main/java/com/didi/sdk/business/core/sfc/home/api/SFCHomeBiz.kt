/*
 * Sends the carpool home page's requests through NetRequestManager and hands each answer to the
 * caller's callback; it keeps no state of its own. The list and status calls carry only query
 * parameters, while the strive check is a POST carrying the order id through addParam.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType

/**
 * The carpool home page's requests to the app's server.
 */
object SFCHomeBiz {
    const val API_ACTS = "/sfc/home/acts"
    const val API_TRAVEL_LIST = "/sfc/travel/list"
    const val API_TRAVEL_STATUS = "/sfc/travel/status"
    const val API_CHECK_STRIVE = "/sfc/order/checkStrive"

    /**
     * Only non-null values become query parameters, so ("travel_id" to null) adds nothing; no
     * request type is set here, so the builder's default holds.
     */
    private fun get(api: String, vararg query: Pair<String, Any?>): NetParam {
        val builder = NetParam.Builder().setApi(api)
        query.forEach { (k, v) -> if (v != null) builder.addQueryParameter(k, v) }
        return builder.build()
    }

    fun acts(callback: NetRequestCallback<SFCActResponse>) {
        NetRequestManager.getInstance().request(get(API_ACTS), callback)
    }

    fun travelList(callback: NetRequestCallback<SFCTravelResponse>) {
        NetRequestManager.getInstance().request(get(API_TRAVEL_LIST), callback)
    }

    fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) {
        // travelId is a non-null String, so the query always carries travel_id.
        NetRequestManager.getInstance().request(get(API_TRAVEL_STATUS, "travel_id" to travelId), callback)
    }

    fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) {
        val param = NetParam.Builder().setApi(API_CHECK_STRIVE)
            .setRequestType(NetRequestType.POST)
            .addParam("oid", oid)
            .build()
        NetRequestManager.getInstance().request(param, callback)
    }
}
