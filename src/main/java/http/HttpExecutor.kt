/*
 * Wraps one single-thread scheduled executor in an enum singleton, so scheduled tasks run one at a
 * time in the order they fall due.
 */
package http

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The shared background thread for network work and delayed checks.
 */
enum class HttpExecutor {
    Instance;

    /**
     * The thread is a daemon, so it does not keep the process alive on its own.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "http-executor").apply { isDaemon = true }
    }

    fun postDelayed(task: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> =
        executor.schedule(task, delay, unit)
}
