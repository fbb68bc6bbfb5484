package com.didi.sdk.tools.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's background threads.
 */
object Schedulers {
    @JvmField
    val pool: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(block: () -> Unit) {
        pool.execute(block)
    }

    @JvmStatic
    fun runAsync(runnable: Runnable) {
        pool.execute(runnable)
    }
}
