/*
 * Adapts an Android ClientCertRequest, which may be null, to the ClientCertRequest2 interface by
 * forwarding each call to it. With a null request, cancel, ignore and proceed do nothing, the
 * lookups return null, and getPort returns -1. getValue hands back the wrapped request itself.
 */
package app.webview

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import hybrid.webview.ClientCertRequest2
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClientCertRequestWrapper(@JvmField val request: ClientCertRequest?) : ClientCertRequest2 {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() {
        request?.cancel()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun ignore() {
        request?.ignore()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHost(): String? {
        return request?.host
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        request?.proceed(key, certificates)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPrincipals(): Array<Principal?>? {
        return request?.principals
    }

    override fun getKeyTypes(): Array<String?>? {
        return request?.keyTypes
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPort(): Int {
        // -1 lies outside the valid port range of 0 to 65535, so callers can tell that no request
        // is wrapped.
        return request?.port ?: -1
    }

    override fun getValue(): Any? {
        return request
    }
}
