/*
 * Reads whole input streams into strings or byte arrays, and copies one stream into another. Text
 * and byte reads fill an ExposedBufferStream sized from a length hint, then decode or return its
 * backing array without an extra copy. No method closes the streams it reads or writes; that is
 * left to the quiet close helpers.
 */
package app.download.kv

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import kotlin.math.max

internal object StreamUtils {
	val EMPTY_BYTES = ByteArray(0)
	const val DEFAULT_BUFFER_SIZE = 8 * 1024

	@JvmOverloads
	@Throws(IOException::class)
	fun readText(input: InputStream, approxStringLength: Int = input.available(), charsetName: String = "UTF-8"): String {
		val output = ExposedBufferStream(max(0, approxStringLength))
		// A hint of 0 or less, such as available() on an empty stream, falls back to an 8 KiB read
		// buffer.
		copyTo(input, output, if (approxStringLength <= 0) DEFAULT_BUFFER_SIZE else approxStringLength)
		// Decodes straight from the backing array, bounded by size(), so no intermediate copy is
		// made.
		return String(output.buffer, 0, output.size(), Charset.forName(charsetName))
	}

	@JvmOverloads
	@Throws(IOException::class)
	fun readBytes(input: InputStream, estimatedSize: Int = input.available()): ByteArray {
		val output = ExposedBufferStream(max(0, estimatedSize))
		copyTo(input, output)
		// With estimatedSize 100 and exactly 100 bytes read, the backing array itself is returned.
		return output.toByteArray()
	}

	@JvmOverloads
	@Throws(IOException::class)
	fun copyTo(input: InputStream, output: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE) {
		val buffer = ByteArray(bufferSize)
		var read: Int

		while (input.read(buffer).also { read = it } != -1) {
			output.write(buffer, 0, read)
		}
	}

	@Throws(IOException::class)
	fun copyTo(input: InputStream, output: OutputStream, buffer: ByteArray?) {
		if (buffer == null) {
			// A null buffer falls back to a fresh DEFAULT_BUFFER_SIZE buffer.
			copyTo(input, output)
			return
		}
		var read: Int

		while (input.read(buffer).also { read = it } != -1) {
			output.write(buffer, 0, read)
		}
	}

	fun closeQuietly(c: Closeable?) {
		if (c == null) return
		try {
			c.close()
		} catch (_: Exception) {
		}
	}

	fun flushAndCloseQuietly(outStream: OutputStream?) {
		if (outStream == null) return
		try {
			outStream.flush()
		} catch (_: IOException) {
		}

		// Close is still attempted when flush threw.
		try {
			outStream.close()
		} catch (_: IOException) {
		}
	}

	// Gives direct access to the internal buffer and avoids a copy when it is exactly full.
	class ExposedBufferStream(initialSize: Int) : ByteArrayOutputStream(initialSize) {
		val buffer: ByteArray
			get() = buf

		@Synchronized
		override fun toByteArray(): ByteArray {
			// When the buffer is exactly full, the caller receives the stream's own array, shared
			// rather than copied.
			return if (count == buf.size) {
				buf
			} else {
				super.toByteArray()
			}
		}
	}
}
