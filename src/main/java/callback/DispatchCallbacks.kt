package callback

/**
 * The callbacks of the dispatch module's requests.
 */
class DispatchCallbacks {
    /** The answer of a dispatch request: the response on success, else the failure's response. */
    interface DispatchCallback {
        fun onSuccess(data: Any?)

        fun onFail(response: Any?)
    }
}
