package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.CityIdApi
import com.didi.sdk.business.api.SdkConfigHolder
import com.didi.sdk.business.core.home.api.HomeRefresher
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import java.util.concurrent.atomic.AtomicInteger

/**
 * The home page's data: it fetches the running dispatch once, then on each refresh the driver's
 * city and the home index, and keeps the last index.
 */
class HHHomeRepository {
    val handler = RequestHandler()
    private val refreshListener: () -> Unit = { refresh() }

    /** Starts answering home refreshes and loads the page. */
    fun start() {
        handler.requestFlag = true
        HomeRefresher.instance().addListener(refreshListener)
        refresh()
    }

    /** Answers that arrive after this are dropped. */
    fun stop() {
        handler.requestFlag = false
        HomeRefresher.instance().removeListener(refreshListener)
    }

    /**
     * The running dispatch is fetched until one answer came; after that the index is loaded once
     * the city is known.
     */
    fun refresh() {
        if (!handler.requestFlag) return
        if (!dispatchRequested) {
            requestRunningDispatch()
        } else {
            handler.pending = { requestIndex() }
            CityIdApi.instance().requestCityId(CityIdCallback(handler))
        }
    }

    private fun requestRunningDispatch() {
        handler.runningDispatchId++
        val param = NetParam.Builder().setApi(API_RUNNING_DISPATCH).build()
        NetRequestManager.getInstance().request(
            param,
            RunningDispatchCallback(RunningDispatchIdLambda(handler), RunningFlagLambda(handler))
        )
    }

    private fun requestIndex() {
        val param = NetParam.Builder().setApi(API_INDEX).addParam("city_id", CityIdApi.instance().cityId).build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<HomeDIndexResponse> {
            override fun onReceiveResponse(id: String?, response: HomeDIndexResponse?) {
                if (!handler.requestFlag) return
                if (response == null || response.errno != 0) {
                    handler.reportError(ERROR_INDEX)
                    return
                }
                RegisteredStatusAction(response.data).invoke()
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                handler.reportError(ERROR_INDEX)
            }
        })
    }

    /**
     * Switches a listening card on or off.
     */
    fun switchListenCard(cardType: Int, open: Boolean) {
        val param = NetParam.Builder()
            .setApi(API_LISTEN_CARD_SWITCH)
            .setRequestType(NetRequestType.POST)
            .addParam("card_type", cardType)
            .addParam("status", if (open) 1 else 0)
            .build()
        NetRequestManager.getInstance().request(param, ListenCardRequestCallback(cardType))
    }

    /**
     * The state of the requests in flight.
     */
    class RequestHandler {
        /** The number of the last running-dispatch request; older answers are dropped. */
        @Volatile
        var runningDispatchId = 0

        /** True while the repository takes answers. */
        @Volatile
        var requestFlag = false

        /** The work that waits for the city. */
        @Volatile
        var pending: Any? = null

        /** How many waiting works the city has released. */
        val retryCount = AtomicInteger()

        fun reportError(code: Int) {
            SdkConfigHolder.getTracker().trackEvent("hh_home_request_error", mapOf("code" to code))
        }

        /** Runs the waiting work, when the result is one. */
        fun onCityResolved(result: Any?) {
            pending = null
            @Suppress("UNCHECKED_CAST")
            (result as? () -> Unit)?.invoke()
        }
    }

    /**
     * Drops answers of a request that is no longer the latest, or that come after the repository
     * stopped; a failed or empty answer goes to its own hook.
     */
    abstract class BaseRequestCallback<T : BaseNetResponse>(
        private val idProvider: () -> Int,
        private val requestFlag: () -> Boolean
    ) : NetRequestCallback<T> {
        private val requestId = idProvider()

        private fun isCurrent() = requestFlag() && idProvider() == requestId

        override fun onReceiveResponse(id: String?, response: T?) {
            if (!isCurrent()) return
            if (response != null && response.errno == 0) {
                onSuccess(response)
            } else {
                onEmptyResponse(response)
            }
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            if (!isCurrent()) return
            onNetError(response)
        }

        abstract fun onSuccess(response: T)

        abstract fun onEmptyResponse(response: T?)

        abstract fun onNetError(response: BaseNetResponse?)
    }

    companion object {
        const val API_RUNNING_DISPATCH = "/home/dispatch/running"
        const val API_INDEX = "/home/index"
        const val API_LISTEN_CARD_SWITCH = "/home/listencard/switch"
        const val ERROR_INDEX = 9

        /** Set once an answer to the running-dispatch request came, whatever it was. */
        @JvmStatic
        @Volatile
        var dispatchRequested = false
    }
}
