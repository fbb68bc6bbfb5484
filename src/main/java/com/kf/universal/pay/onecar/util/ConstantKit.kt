package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

object ConstantKit {
    private val loader = Executors.newSingleThreadExecutor { r -> Thread(r, "pay-image").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())

    /**
     * Loads the image at url into view off the main thread; a blank url clears the view. A view
     * that was given another url meanwhile keeps that one.
     */
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) {
        view.tag = url
        if (url.isNullOrBlank()) {
            view.setImageDrawable(null)
            return
        }
        loader.execute {
            val bitmap = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
            main.post {
                if (view.tag == url) {
                    view.setImageBitmap(bitmap)
                }
            }
        }
    }
}
