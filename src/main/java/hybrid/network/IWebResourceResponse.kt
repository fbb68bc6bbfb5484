package hybrid.network

import java.io.InputStream

/**
 * A web resource response that an interceptor of the resource chain answers with.
 */
interface IWebResourceResponse {
    val statusCode: Int
    val reasonPhrase: String?
    val headers: Map<String, String>?
    val mimeType: String?
    val encoding: String?

    /** The body, read once. */
    val data: InputStream?

    /** Where the response came from: FusionConstants' OFFLINE, DISK, HTTP, SYSTEM or ACTIVE. */
    val source: Int
}
