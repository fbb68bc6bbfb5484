/*
 * Implements WebResponse by forwarding each getter and setter to the wrapped response, so status,
 * data, MIME type, encoding and header changes go only to the wrapped instance, and later reads
 * return whatever it reports, since this object holds no field beyond that reference.
 */
package hybrid.webview

import java.io.InputStream

class WebResponseDelegate(private val delegate:WebResponse) : WebResponse {
    override fun setStatus(statusCode: Int, reasonPhrase: String) =
        delegate.setStatus(statusCode, reasonPhrase)

    override fun getData(): InputStream? =
        delegate.getData()

    override fun getStatusCode(): Int =
        delegate.getStatusCode()

    override fun setEncoding(encoding: String?) =
        delegate.setEncoding(encoding)

    override fun mimeType(): String? =
        delegate.mimeType()

    override fun headers(): Map<String, String>? =
        delegate.headers()

    override fun reasonPhrase(): String? =
        delegate.reasonPhrase()

    override fun setMimeType(mimeType: String?) =
        delegate.setMimeType(mimeType)

    /**
     * The stream is passed along as is, neither read nor closed here.
     */
    override fun setData(data: InputStream?) =
        delegate.setData(data)

    override fun encoding(): String? =
        delegate.encoding()

    override fun setHeaders(headers: Map<String, String>?) =
        delegate.setHeaders(headers)

    override fun getValue(): Any? = delegate.getValue()


}
