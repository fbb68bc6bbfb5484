package app.netcheck

/**
 * The app-wide web settings that every web view of the app gets (see [WebEngine.applyTo]).
 */
object WebSettings2 {
    private var javaScript = false
    private var domStorage = false
    private var database = false
    private var timeoutMillis = 0L
    private var cache = false

    fun setJavaScriptEnabled(enabled: Boolean) {
        javaScript = enabled
    }

    fun setDomStorageEnabled(enabled: Boolean) {
        domStorage = enabled
    }

    fun setDatabaseEnabled(enabled: Boolean) {
        database = enabled
    }

    /** Milliseconds a page may take to load before it is stopped; 0 for no limit. */
    fun setTimeout(millis: Long) {
        timeoutMillis = millis
    }

    fun setCacheEnabled(enabled: Boolean) {
        cache = enabled
    }

    fun isJavaScriptEnabled() = javaScript

    fun isDomStorageEnabled() = domStorage

    fun isDatabaseEnabled() = database

    fun getTimeout() = timeoutMillis

    fun isCacheEnabled() = cache
}
