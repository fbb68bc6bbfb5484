/*
 * Checks that whole streams are read and copied even when they are larger than the buffer in use,
 * and that quiet closing does not throw on a failing or a null Closeable.
 */
package app.download.kv

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable

class StreamUtilsTest {

    @Test
    fun streamsAreReadAndCopiedWhole() {
        // "ä" takes two bytes in UTF-8, so the text is 10000 bytes long, and passing 0 as the
        // second argument must still give all of it back.
        val text = "ä".repeat(5000)
        assertEquals(text, StreamUtils.readText(ByteArrayInputStream(text.toByteArray()), 0))
        val bytes = ByteArray(20000) { it.toByte() }
        assertArrayEquals(bytes, StreamUtils.readBytes(ByteArrayInputStream(bytes), 20000))
        val out = ByteArrayOutputStream()
        // A 7-byte buffer is far smaller than the 20000 bytes, so the copy must keep looping until
        // the input ends.
        StreamUtils.copyTo(ByteArrayInputStream(bytes), out, ByteArray(7))
        assertArrayEquals(bytes, out.toByteArray())
        StreamUtils.closeQuietly(Closeable { throw java.io.IOException("closed") })
        StreamUtils.closeQuietly(null)
    }
}
