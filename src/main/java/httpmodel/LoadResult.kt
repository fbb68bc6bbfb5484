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
)
