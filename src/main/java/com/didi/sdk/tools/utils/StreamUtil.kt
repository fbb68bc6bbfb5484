package com.didi.sdk.tools.utils

import java.io.Closeable
import java.io.IOException

object StreamUtil {

    /**
     * Closes without throwing. Returns null when the stream is closed (or there was none), and the
     * stream itself when closing failed.
     */
    @JvmStatic
    fun closeSafely(closeable: Closeable?): Closeable? {
        if (closeable == null) return null
        return try {
            closeable.close()
            null
        } catch (e: IOException) {
            closeable
        }
    }
}
