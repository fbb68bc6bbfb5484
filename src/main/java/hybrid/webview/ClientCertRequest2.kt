/*
 * Describes a client-certificate request: it can be cancelled, ignored, or answered with a private
 * key and certificate chain, and it exposes the request's host, port and accepted issuers.
 */
package hybrid.webview

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

interface ClientCertRequest2 : ValueHolder {
    fun cancel()
    fun ignore()
    fun getHost(): String?
    fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?)
    fun getPrincipals(): Array<Principal?>?
    fun getKeyTypes(): Array<String?>?
    fun getPort(): Int
}
