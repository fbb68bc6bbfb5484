/*
 * Holds a response's parts in fields that the setters fill and the IWebResourceResponse getters
 * read back, so one object is both the builder and the response passed down the interceptor chain.
 * A new builder reads as 200 "OK", with no headers, type, encoding or body, and source 0.
 */
package hybrid.network

import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Collects a response's parts; it is itself the response it builds.
 */
class ResponseBuilder : IWebResourceResponse {
    private var status = 200
    private var reason: String? = "OK"
    private var headerMap: Map<String, String>? = null
    private var mime: String? = null
    private var charset: String? = null
    private var body: InputStream? = null
    private var from = 0

    override val statusCode get() = status
    override val reasonPhrase get() = reason
    override val headers get() = headerMap
    override val mimeType get() = mime
    override val encoding get() = charset
    override val data get() = body
    override val source get() = from

    fun setStatus(statusCode: Int, reasonPhrase: String?) {
        status = statusCode
        reason = reasonPhrase
    }

    fun setHeaders(headers: Map<String, String>?) {
        headerMap = headers
    }

    fun setMimeType(mimeType: String?) {
        mime = mimeType
    }

    fun setEncoding(encoding: String?) {
        charset = encoding
    }

    /**
     * Wraps the bytes in a new stream and replaces any stream given to setStream; whichever of the
     * two is called last sets the body.
     */
    fun setBody(bytes: ByteArray) {
        body = ByteArrayInputStream(bytes)
    }

    fun setStream(stream: InputStream?) {
        body = stream
    }

    fun setSource(source: Int) {
        from = source
    }
}
