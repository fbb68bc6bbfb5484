package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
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
     * Loads the picture at [url]; a null or empty url clears the view.
     */
    fun setImageUrl(url: String?) {
        imageUrl = url
        if (url.isNullOrEmpty()) {
            setImageDrawable(null)
            return
        }
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            setImageDrawable(null)
            return
        }
        CLIENT.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                val bitmap = response.body()?.use { body ->
                    if (response.isSuccessful) BitmapFactory.decodeStream(body.byteStream()) else null
                } ?: return
                post { if (imageUrl == url) setImageBitmap(bitmap) }
            }
        })
    }

    private companion object {
        val CLIENT = OkHttpClient()
    }
}
