package app.webview

import android.webkit.WebResourceResponse
import hybrid.webview.WebResponseDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class WrappersTest {

    @Test
    fun responseWrapperWritesThroughAndDelegateForwards() {
        val engine = WebResourceResponse("text/html", "utf-8", null)
        val response = WebResponseDelegate(ResponseWrapper(engine))
        response.setStatus(404, "Not Found")
        response.setMimeType("text/plain")
        response.setHeaders(mapOf("Cache-Control" to "no-store"))
        val body = ByteArrayInputStream(ByteArray(1))
        response.setData(body)

        assertEquals(404, engine.statusCode)
        assertEquals("Not Found", response.reasonPhrase())
        assertEquals("text/plain", engine.mimeType)
        assertEquals("utf-8", response.encoding())
        assertEquals(mapOf("Cache-Control" to "no-store"), response.headers())
        assertSame(body, response.getData())
        assertSame(engine, response.getValue())
    }
}
