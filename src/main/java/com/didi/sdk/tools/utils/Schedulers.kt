package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import app.executor.ExecutorConfigStore
import com.didi.sdk.business.api.AppContextHolder
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's shared executors:
 * - pool: background threads "pool-N", as many as there is work for, up to the executor config's
 *   ioMaxSize, idle ones ended after its keepAliveTime (ExecutorConfigStore, read at first use);
 * - worker: one background thread "worker", tasks in order;
 * - main and mainHandler: the main thread;
 * - scheduler: one thread "scheduler" for delayed and periodic tasks.
 */
object Schedulers {

    @JvmStatic
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    val pool: ExecutorService by lazy {
        val config = ExecutorConfigStore.loadFromPrefs(AppContextHolder.getInstance().appContext)
        val max = config.ioMaxSize.coerceAtLeast(1)
        ThreadPoolExecutor(0, max, config.keepAliveTime.coerceAtLeast(0), TimeUnit.MILLISECONDS,
            SynchronousQueue(), named("pool"))
    }

    @JvmStatic
    val worker: ExecutorService by lazy { Executors.newSingleThreadExecutor(named("worker")) }

    @JvmStatic
    val main: ExecutorService = MainExecutor()

    @JvmStatic
    val scheduler: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor(named("scheduler"))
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
        scheduler.scheduleAtFixedRate(task, delayMs, periodMs, TimeUnit.MILLISECONDS)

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

    private fun named(prefix: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { r ->
            Thread(r, if (prefix == "pool") "$prefix-${count.incrementAndGet()}" else prefix)
                .apply { isDaemon = true }
        }
    }

    /** Runs each task on the main thread, through mainHandler; it is never shut down. */
    private class MainExecutor : AbstractExecutorService() {
        override fun execute(command: Runnable) {
            if (!mainHandler.post(command)) throw java.util.concurrent.RejectedExecutionException()
        }

        override fun shutdown() = Unit
        override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = false
    }
}
