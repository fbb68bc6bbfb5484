package listencard

/**
 * The state of the home page's listening cards on the server.
 */
class ListenCardApi {
    interface Listener {
        fun onSuccess()

        fun onError(errno: Int, errmsg: String?)
    }
}
