/*
 * Applies one fixed set of web options in a single call to configure: flags and a timeout of 10000
 * on WebSettings2, a new WebClient installed on WebEngine, then options on WebEngine's settings,
 * ending with sync.
 */
package app.init

import android.webkit.WebSettings
import app.netcheck.WebClient
import app.netcheck.WebEngine
import app.netcheck.WebSettings2

object WebSetup {

    fun configure() {
        WebSettings2.setJavaScriptEnabled(true)
        WebSettings2.setDomStorageEnabled(true)
        WebSettings2.setDatabaseEnabled(true)
        WebSettings2.setTimeout(10_000L)
        WebSettings2.setCacheEnabled(true)

        // Install WebClient
        WebEngine.setWebClient(WebClient())

        // WebSettings
        WebEngine.getSettings().setLoadsImages(true)
        WebEngine.getSettings().setUseWideViewPort(true)
        WebEngine.getSettings().setCacheEnabled(true)
        WebEngine.getSettings().setSaveFormData(true)
        WebEngine.getSettings().setProxyHost("64:99fb::")
        // Passes Android's constant under which a secure page never loads content from insecure
        // origins.
        WebEngine.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        WebEngine.getSettings().sync()
    }
}
