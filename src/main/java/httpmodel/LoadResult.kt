package httpmodel

import java.io.InputStream

/** A fetched resource: status, reason, headers and the body as a stream and as bytes. */
class LoadResult(
    val request: RequestConfig,
    val statusCode: Int,
    val reasonPhrase: String?,
    val headers: Map<String, String>,
    val stream: InputStream,
    val data: ByteArray,
) {
    /** The charset that the Content-Type header names, or null. */
    val encoding: String?
        get() = headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
            ?.let { Regex("charset=([^;\\s]+)", RegexOption.IGNORE_CASE).find(it)?.groupValues?.get(1) }
}
