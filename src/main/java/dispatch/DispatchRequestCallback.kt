/*
 * Passes the outcome of a dispatch request to an optional home callback, then records success or
 * failure as DispatchRequest's request state.
 */
package dispatch

import com.didi.sdk.business.core.dispatch.api.DispatchRequest
import com.didi.sdk.business.core.home.api.HomeDispatchService
import callback.DispatchCallbacks

class DispatchRequestCallback(
        private val homeCallback: HomeDispatchService.HomeDispatchCallback?) : DispatchCallbacks.DispatchCallback {
    override fun onFail(response: Any?) {

        // The home callback runs before the state update, and a null callback skips only the
        // forwarding step.
        homeCallback?.onFail(response)

        DispatchRequest.updateRequestState(DispatchRequest.RequestResult.REQUEST_FAIL.state)
    }
    
    override fun onSuccess(data: Any?) {

        homeCallback?.onSuccess(data)

        DispatchRequest.updateRequestState(DispatchRequest.RequestResult.REQUEST_SUCCESS.state)
    }

}
