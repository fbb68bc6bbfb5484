package com.didi.sdk.tools.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The app's background threads: tasks run now or at a fixed rate.
 */
object Schedulers {

    private val pool: ScheduledExecutorService = Executors.newScheduledThreadPool(2) { task ->
        Thread(task, "app-worker").apply { isDaemon = true }
    }

    @JvmStatic
    fun execute(task: Runnable) {
        pool.execute(task)
    }

    /**
     * Runs the task after the delay, then once every period (both in milliseconds).
     */
    @JvmStatic
    fun scheduleAtFixedRate(task: Runnable, delayMs: Long, periodMs: Long): ScheduledFuture<*> =
        pool.scheduleAtFixedRate(task, delayMs, periodMs, TimeUnit.MILLISECONDS)
}
