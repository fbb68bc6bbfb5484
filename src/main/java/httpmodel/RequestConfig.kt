package httpmodel

/** A resource to fetch: its URL and the headers to send. */
data class RequestConfig(val url: String, val headers: Map<String, String>? = null)
