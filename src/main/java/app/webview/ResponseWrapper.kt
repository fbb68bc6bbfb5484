/*
 * Adapts an Android WebResourceResponse, which may be null, to the WebResponse interface by
 * passing each getter and setter straight through to it. With a null response, the setters do
 * nothing, the getters return null, and getStatusCode returns -1. Status code and reason phrase
 * can only be set together, through setStatus. getValue returns the wrapped response itself.
 */
package app.webview

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import hybrid.webview.WebResponse
import java.io.InputStream

class ResponseWrapper(@JvmField val response: WebResourceResponse?) : WebResponse {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setStatus(statusCode: Int, reasonPhrase: String) {
        // The platform throws IllegalArgumentException for a code outside 100 to 599 or for an
        // empty reason phrase.
        response?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    override fun getData(): InputStream? {
        return response?.data
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int {
        return response?.statusCode ?: -1
    }

    override fun setEncoding(encoding: String?) {
        response?.encoding = encoding
    }

    override fun mimeType(): String? {
        return response?.mimeType
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun headers(): Map<String, String>? {
        return response?.responseHeaders
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun reasonPhrase(): String? {
        return response?.reasonPhrase
    }

    override fun setMimeType(mimeType: String?) {
        response?.mimeType = mimeType
    }

    override fun setData(stream: InputStream?) {
        response?.data = stream
    }

    override fun encoding(): String? {
        return response?.encoding
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setHeaders(headers: Map<String, String>?) {
        response?.responseHeaders = headers
    }

    override fun getValue(): Any? {
        return response
    }

}
