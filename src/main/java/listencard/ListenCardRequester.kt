/*
 * Sends the listening-cards status request through the app's network manager from one shared
 * instance, and turns the answer into the listener's success or error call.
 */
package listencard

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * Fetches the listening cards' state from the server.
 */
class ListenCardRequester private constructor() {

    /**
     * [afterSwitch] tells the server that a card was just switched.
     */
    fun request(listener: ListenCardApi.Listener, afterSwitch: Boolean) {
        // The after_switch query parameter is 1 when a card was just switched and 0 otherwise.
        val param = NetParam.Builder()
            .setApi(API)
            .addQueryParameter("after_switch", if (afterSwitch) 1 else 0)
            .build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                // Only errno 0 counts as success; a null response or any other errno goes to
                // onError, with errno -1 when there is no response.
                if (response != null && response.errno == 0) {
                    listener.onSuccess()
                } else {
                    listener.onError(response?.errno ?: -1, response?.errmsg)
                }
            }

            // A failed request reports the same way, giving -1 and a null message when no response
            // came.
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                listener.onError(response?.errno ?: -1, response?.errmsg)
            }
        })
    }

    companion object {
        const val API = "/home/listencard/status"
        private val INSTANCE = ListenCardRequester()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
