package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper

/**
 * The app's threads: work posted here runs on the main thread.
 */
object Schedulers {

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(runnable: Runnable): Boolean = mainHandler.post(runnable)

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean = mainHandler.postDelayed(runnable, delayMillis)

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) = mainHandler.removeCallbacks(runnable)
}
