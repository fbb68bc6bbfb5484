/*
 * Implements RequestRecord by forwarding every query to the wrapped record and returning its
 * answer as is, so nullable results such as the method, URL, headers, metrics or extras come back
 * null exactly when the wrapped record returns null.
 */
package hybrid.webview

import android.net.Uri
import app.stats.Metrics

class RequestRecordDelegate(private val delegate: RequestRecord) : RequestRecord {
    override fun isRedirect() =
        delegate.isRedirect()

    override fun body() =
        delegate.body()

    override fun getMethod(): String? =
        delegate.getMethod()

    override fun getUrl(): Uri? =
        delegate.getUrl()

    override fun headers(): Map<String, String>? =
        delegate.headers()

    override fun metrics(): Metrics?  =
        delegate.metrics()

    override fun isCached(): Boolean =
        delegate.isCached()

    override fun isFinished(): Boolean =
        delegate.isFinished()

    override fun extras(): Map<String, String>? =
        delegate.extras()

    override fun getValue(): Any? =
        delegate.getValue()
}
