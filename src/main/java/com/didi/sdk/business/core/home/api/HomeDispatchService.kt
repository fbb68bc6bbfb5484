package com.didi.sdk.business.core.home.api

/**
 * The dispatch requests that the home page starts.
 */
interface HomeDispatchService {

    /** Asks the server to dispatch the driver; the callback hears the answer. */
    fun requestDispatch(callback: HomeDispatchCallback?)

    interface HomeDispatchCallback {
        fun onSuccess(data: Any?)

        fun onFail(response: Any?)
    }
}
