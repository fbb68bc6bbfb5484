package com.didi.sdk.business.core.dispatch.api

import callback.DispatchCallbacks
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.api.HomeDispatchService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import dispatch.DispatchRequestCallback

/**
 * The driver's request to be dispatched, and its state: one request at a time.
 */
object DispatchRequest : HomeDispatchService {
    const val API_DISPATCH = "/dispatch/request"
    const val STATE_NONE = 0

    enum class RequestResult(val state: Int) {
        REQUESTING(1),
        REQUEST_SUCCESS(2),
        REQUEST_FAIL(3)
    }

    /** The last request's RequestResult state, STATE_NONE before the first. */
    @Volatile
    @JvmStatic
    var requestState = STATE_NONE
        private set

    @JvmStatic
    fun updateRequestState(state: Int) {
        requestState = state
    }

    /**
     * Sends the driver's position; while a request is waiting for its answer another is refused
     * (the callback hears nothing).
     */
    override fun requestDispatch(callback: HomeDispatchService.HomeDispatchCallback?) {
        if (requestState == RequestResult.REQUESTING.state) return
        updateRequestState(RequestResult.REQUESTING.state)
        val location = BusinessApi.locationProvider()
        val param = NetParam.Builder().setApi(API_DISPATCH)
            .setRequestType(NetRequestType.POST)
            .addParam("lat", location.latitude())
            .addParam("lng", location.longitude())
            .build()
        NetRequestManager.getInstance().request(param, Answer(DispatchRequestCallback(callback)))
    }

    /** An answer with errno 0 is a success; any other, and no answer, a failure. */
    private class Answer(private val callback: DispatchCallbacks.DispatchCallback) : NetRequestCallback<BaseNetResponse> {
        override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
            if (response != null && response.errno == 0) callback.onSuccess(response) else callback.onFail(response)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            callback.onFail(response)
        }
    }
}
