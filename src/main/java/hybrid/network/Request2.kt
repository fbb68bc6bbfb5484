package hybrid.network

import android.net.Uri
import hybrid.webview.RequestRecord

/**
 * A web resource request as it goes down the resource interceptor chain.
 */
class Request2(val url: Uri?, val headers: Map<String, String>?, request: RequestRecord? = null) {
    /** The page's request this one was made from, with its load figures. */
    val record: Record? = request?.let { Record(it) }

    class Record(val request: RequestRecord) {
        val metrics get() = request.metrics()
    }
}
