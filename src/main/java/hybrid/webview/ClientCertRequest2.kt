package hybrid.webview

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * The host and every array may be null, so callers check before use.
 */
abstract interface ClientCertRequest2 : ValueHolder {
    open fun cancel(): Unit
    open fun ignore(): Unit
    open fun getHost(): String?
    open fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?): Unit
    open fun getPrincipals(): Array<Principal?>?
    open fun getKeyTypes(): Array<String?>?
    open fun getPort(): Int
}
