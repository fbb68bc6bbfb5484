package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.tools.imageloader.ImageLoader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * An image view that shows a picture from the network.
 */
open class NetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The url being shown; an answer for an older url is dropped. */
    var imageUrl: String? = null
        private set

    /**
     * Loads the picture at [url]; a null or empty url, or a failed load, clears the view.
     */
    fun setImageUrl(url: String?) = loadUrl(url)

    /** Shows a drawable resource in place of any url. */
    fun loadResource(@DrawableRes res: Int) {
        imageUrl = null
        setImageResource(res)
    }

    /**
     * Loads the picture at [url] and tells [listener] how it ended, on the main thread; what the
     * listener doesn't handle itself the view shows (nothing on a failure).
     */
    @JvmOverloads
    fun loadUrl(url: String?, listener: ImageLoader.LoadListener? = null) {
        imageUrl = url
        val request = if (url.isNullOrEmpty()) null else try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            null
        }
        if (request == null) {
            if (listener?.onLoadFailed() != true) setImageDrawable(null)
            return
        }
        CLIENT.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                post { if (imageUrl == url) failed(listener) }
            }

            override fun onResponse(call: Call, response: Response) {
                val bitmap: Bitmap? = response.body()?.use { body ->
                    if (response.isSuccessful) BitmapFactory.decodeStream(body.byteStream()) else null
                }
                post {
                    if (imageUrl != url) return@post
                    if (bitmap == null) {
                        failed(listener)
                    } else {
                        val drawable = BitmapDrawable(resources, bitmap)
                        if (listener?.onLoadComplete(drawable) != true) setImageDrawable(drawable)
                    }
                }
            }
        })
    }

    private fun failed(listener: ImageLoader.LoadListener?) {
        if (listener?.onLoadFailed() != true) setImageDrawable(null)
    }

    private companion object {
        val CLIENT = OkHttpClient()
    }
}
