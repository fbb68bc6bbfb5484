package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's threads: a pool for background work, and the main thread.
 */
object Schedulers {
    @JvmField
    val pool: ExecutorService = Executors.newCachedThreadPool()

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun execute(block: () -> Unit) {
        pool.execute(block)
    }

    @JvmStatic
    fun runAsync(runnable: Runnable) {
        pool.execute(runnable)
    }

    @JvmStatic
    fun post(runnable: Runnable): Boolean = mainHandler.post(runnable)

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean = mainHandler.postDelayed(runnable, delayMillis)

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) = mainHandler.removeCallbacks(runnable)
}
