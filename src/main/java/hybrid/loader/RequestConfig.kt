package hybrid.loader

/**
 * What the engine's resource loader is asked to load.
 */
data class RequestConfig(
    val url: String,
    val headers: Map<String, String> = emptyMap()
)
