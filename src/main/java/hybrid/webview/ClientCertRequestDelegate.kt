/*
 * Wraps another ClientCertRequest2 and passes every call, getValue included, straight to it.
 * Nothing is cached or changed, so each result comes from the wrapped request at the time of the
 * call.
 */
package hybrid.webview

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ClientCertRequestDelegate(private val delegate: ClientCertRequest2, context: Context) : ClientCertRequest2 {
    override fun cancel() {
        delegate.cancel()
    }

    override fun ignore() {
        delegate.ignore()
    }

    override fun getHost(): String? {
        return delegate.getHost()
    }

    /**
     * Null keys or certificate arrays are passed on as they are; the wrapped request decides what
     * they mean.
     */
    override fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        delegate.proceed(key, certificates)
    }

    override fun getPrincipals(): Array<Principal?>? {
        return delegate.getPrincipals()
    }

    override fun getKeyTypes(): Array<String?>? {
        return delegate.getKeyTypes()
    }

    override fun getPort(): Int {
        return delegate.getPort()
    }

    /**
     * Returns the wrapped request's value, not this wrapper.
     */
    override fun getValue(): Any? {
        return delegate.getValue()
    }
}
