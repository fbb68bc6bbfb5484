package app.netcheck

import android.webkit.WebSettings
import android.webkit.WebView

/**
 * The app's web engine set-up: the client and the engine settings that web views get. Settings
 * changes take effect for web views set up after [Settings.sync].
 */
object WebEngine {
    private var webClient: WebClient? = null
    private val settings = Settings()

    fun setWebClient(client: WebClient) {
        webClient = client
    }

    fun getWebClient(): WebClient? = webClient

    fun getSettings(): Settings = settings

    /** Gives [webView] the app-wide settings, the synced engine settings and the client. */
    @JvmStatic
    fun applyTo(webView: WebView) {
        val target = webView.settings
        target.javaScriptEnabled = WebSettings2.isJavaScriptEnabled()
        target.domStorageEnabled = WebSettings2.isDomStorageEnabled()
        target.databaseEnabled = WebSettings2.isDatabaseEnabled()
        val synced = settings.synced
        target.loadsImagesAutomatically = synced.loadsImages
        target.useWideViewPort = synced.useWideViewPort
        target.cacheMode = if (WebSettings2.isCacheEnabled() && synced.cacheEnabled) {
            WebSettings.LOAD_DEFAULT
        } else {
            WebSettings.LOAD_NO_CACHE
        }
        @Suppress("DEPRECATION")
        target.saveFormData = synced.saveFormData
        target.mixedContentMode = synced.mixedContentMode
        webClient?.let { webView.webViewClient = it }
    }

    data class Values(
        val loadsImages: Boolean = true,
        val useWideViewPort: Boolean = false,
        val cacheEnabled: Boolean = true,
        val saveFormData: Boolean = false,
        val proxyHost: String? = null,
        val mixedContentMode: Int = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    )

    class Settings {
        private var pending = Values()

        /** The values web views get, as of the last [sync]. */
        @Volatile
        var synced = Values()
            private set

        fun setLoadsImages(load: Boolean) {
            pending = pending.copy(loadsImages = load)
        }

        fun setUseWideViewPort(use: Boolean) {
            pending = pending.copy(useWideViewPort = use)
        }

        fun setCacheEnabled(enabled: Boolean) {
            pending = pending.copy(cacheEnabled = enabled)
        }

        fun setSaveFormData(save: Boolean) {
            pending = pending.copy(saveFormData = save)
        }

        fun setProxyHost(host: String) {
            pending = pending.copy(proxyHost = host)
        }

        fun setMixedContentMode(mode: Int) {
            pending = pending.copy(mixedContentMode = mode)
        }

        /** Publishes the values set so far. */
        fun sync() {
            synced = pending
        }
    }
}
