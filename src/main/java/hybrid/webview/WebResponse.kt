package hybrid.webview

import java.io.InputStream

/**
 * A response for a web resource, apart from the engine's own response type.
 */
interface WebResponse : ValueHolder {
    fun setStatus(statusCode: Int, reasonPhrase: String)
    fun getData(): InputStream?
    fun getStatusCode(): Int
    fun setEncoding(encoding: String?)
    fun mimeType(): String?
    fun headers(): Map<String, String>?
    fun reasonPhrase(): String?
    fun setMimeType(mimeType: String?)
    fun setData(data: InputStream?)
    fun encoding(): String?
    fun setHeaders(headers: Map<String, String>?)
}
