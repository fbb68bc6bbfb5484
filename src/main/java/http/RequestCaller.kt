/*
 * Lets a RequestConfig be loaded into a LoadResult through a caller that can be swapped out, with
 * a default that makes a blocking GET over HttpURLConnection. The default reads the whole body
 * into memory only on a 200 response. It returns null for any other status and for any exception,
 * so a non-null result always means a successful load. The call blocks the calling thread on
 * network I/O, bounded per step by the timeouts.
 */
package http

import httpmodel.LoadResult
import httpmodel.RequestConfig
import httputil.HttpUtil
import hybrid.fusion.FusionLog
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

interface RequestCaller {

    fun call(request: RequestConfig): LoadResult?

    class HttpRequestCaller : RequestCaller {
        private val tag = "HttpRequestCaller-DEFAULT"
        override fun call(request: RequestConfig): LoadResult? {
            var loadResult: LoadResult? = null
            var urlConnection: HttpURLConnection? = null
            try {
                FusionLog.logTagged(tag, "Http Request: ${request.url}")
                // The cast needs an http or https URL; any other scheme makes it throw, and the
                // catch below turns that into a null result.
                urlConnection = URL(request.url).openConnection() as HttpURLConnection
                request.headers?.let {
                    HttpUtil.setHeaders(urlConnection, it)
                }
                urlConnection.requestMethod = "GET"
                urlConnection.useCaches = true
                // Both timeouts are 10 * 1000 = 10,000 ms.
                urlConnection.connectTimeout = 10 * 1000
                urlConnection.readTimeout = 10 * 1000
                urlConnection.connect()
                FusionLog.logTagged(tag, "Http Response Code: ${urlConnection.responseCode}")

                // Any other status, including other 2xx codes, leaves loadResult null.
                if (urlConnection.responseCode == 200) {
                    // The body is fully buffered so it can be returned both as bytes and as a
                    // fresh ByteArrayInputStream after finally disconnects the connection.
                    val byteArray = urlConnection.inputStream.readBytes()
                    urlConnection.inputStream.close()
                    loadResult = LoadResult(
                        request,
                        urlConnection.responseCode,
                        urlConnection.responseMessage,
                        HttpUtil.generateHeadersMap(
                            urlConnection
                                .headerFields
                        ),
                        ByteArrayInputStream(byteArray),
                        byteArray
                    )
                }
            } catch (e: Exception) {
                FusionLog.logTagged(tag, "Http Exception:************************ ${e.message}")
                e.printStackTrace()
            } finally {
                // Runs on success and failure alike, which is why the response is copied out
                // before returning.
                urlConnection?.disconnect()
            }
            return loadResult
        }
    }
}
