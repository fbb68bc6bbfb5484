package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Loads pictures as bitmaps, on the calling thread, scaled down by powers of two to about the
 * requested size. Each load gives null when the picture can't be had.
 */
object ImageLoader {

    private val client = OkHttpClient()

    /**
     * Hears how a view's picture load ended. Returning true means the listener has shown the
     * result itself; false lets the view show it.
     */
    interface LoadListener {
        fun onLoadComplete(drawable: Drawable?): Boolean

        fun onLoadFailed(): Boolean
    }

    @JvmStatic
    fun loadBitmapFromFile(context: Context, file: File?, width: Int, height: Int): Bitmap? {
        if (file == null || !file.isFile) {
            return null
        }
        return decode(file.readBytes(), width, height)
    }

    @JvmStatic
    fun loadBitmapFromUrl(context: Context, url: String?, width: Int, height: Int): Bitmap? {
        if (url.isNullOrEmpty()) {
            return null
        }
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) decode(body.bytes(), width, height) else null
            }
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun decode(bytes: ByteArray, width: Int, height: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
