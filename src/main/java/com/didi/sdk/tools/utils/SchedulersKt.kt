@file:JvmName("SchedulersKt")

package com.didi.sdk.tools.utils

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * @receiver block
 * @return Future<*>
 */
fun (() -> Unit).submitBlock(): Future<*> {
    // Each call wraps the block in a new Runnable, so the returned Future yields null on
    // completion.
    return Schedulers.pool.submit(Runnable(this))
}

/**
 * @receiver runnable
 * @return Future<*>?
 */
fun Runnable?.submitRunnable(): Future<*>? =
        this?.let { Schedulers.pool.submit(it) }

/**
 * @receiver callable
 * @return Future<T>?
 */
fun <T> Callable<T>?.submitCallable(): Future<T>? =
        this?.let { Schedulers.pool.submit(it) }

/**
 * @receiver block
 * @return Future<*>
 */
fun (() -> Unit).submitBlockToWorker(): Future<*> {
    return Schedulers.worker.submit(Runnable(this))
}

/**
 * @receiver runnable
 * @return Future<*>?
 */
fun Runnable?.submitRunnableToWorker(): Future<*>? =
        this?.let { Schedulers.worker.submit(it) }

/**
 * @receiver callable
 * @return Future<T>?
 */
fun <T> Callable<T>?.submitCallableToWorker(): Future<T>? =
        this?.let { Schedulers.worker.submit(it) }

/**
 * Removes pending posts of the runnable, then posts it again.
 *
 * @receiver runnable
 * @param delay
 * @return Boolean?
 */
@JvmOverloads fun Runnable?.repostRunnableDelayed(delay: Long? = 0L): Boolean? =
        this?.let {
            // Handler matches callbacks by reference, so this drops every pending post of this
            // exact Runnable instance. The following post then leaves at most one pending, and
            // repeated calls push the run time back instead of queuing duplicates.
            Schedulers.mainHandler.removeCallbacks(it)
            // A null delay is treated as 0, which queues the Runnable on the main handler rather
            // than running it inline.
            Schedulers.mainHandler.postDelayed(it, delay ?: 0L)
        }

/**
 * @receiver block
 * @param delay
 * @return Boolean?
 */
@JvmOverloads fun (() -> Unit).repostBlockDelayed(delay: Long? = 0L): Boolean? =
        // the block's one Runnable (see asRunnable), so the earlier post of the block is removed
        asRunnable().repostRunnableDelayed(delay)

/**
 * @receiver runnable
 * @return Future<*>?
 */
fun Runnable?.submitRunnableToMain(): Future<*>? =
        this?.let { Schedulers.main.submit(it) }

/**
 * @receiver callable
 * @return Future<T>?
 */
fun <T> Callable<T>?.submitCallableToMain(): Future<T>? =
        this?.let { Schedulers.main.submit(it) }

/**
 * @receiver block
 * @return Future<*>
 */
fun (() -> Unit).submitBlockToMain(): Future<*> {
    return Schedulers.main.submit(Runnable(this))
}

/**
 * @receiver runnable
 * @param delay
 * @return Boolean?
 */
@JvmOverloads fun Runnable?.postRunnableDelayed(delay: Long? = 0L): Boolean? =
        this?.let { Schedulers.mainHandler.postDelayed(it, delay ?: 0L) }
/**
 * @receiver block
 * @param delay
 * @return Boolean
 */
@JvmOverloads fun (() -> Unit).postBlockDelayed(delay: Long? = 0L): Boolean {
    // The delay is in milliseconds, and a null delay is treated as 0.
    return Schedulers.mainHandler.postDelayed(asRunnable(), delay ?: 0L)
}

/**
 * @receiver runnable
 */
fun Runnable?.executeRunnableOnMain() = this?.let {
    // The function returns null only for a null receiver. It does not wait for the Runnable to
    // run.
    Schedulers.main.execute(it)
}

/**
 * A null receiver does nothing and returns null. Only pending posts of this same Runnable instance
 * are removed.
 */
@JvmOverloads fun Runnable?.removeRunnable()  = this?.let {
    Schedulers.mainHandler.removeCallbacks(it)
}

/**
 * Handler matches callbacks by reference, so the block's pending posts are found through the one
 * Runnable that asRunnable gave them.
 */
@JvmOverloads fun (() -> Unit).removeBlock()  = blockRunnables.remove(this)?.let {
    Schedulers.mainHandler.removeCallbacks(it)
}

// The Runnable that a posted block runs as, one per block until it runs or is removed, so that
// removeBlock and repostBlockDelayed find what postBlockDelayed posted.
private val blockRunnables = java.util.concurrent.ConcurrentHashMap<() -> Unit, Runnable>()

private fun (() -> Unit).asRunnable(): Runnable =
        blockRunnables.getOrPut(this) { Runnable { blockRunnables.remove(this); this() } }

/**
 * @receiver block
 */
fun (() -> Unit).executeBlockOnMain() {
    Schedulers.main.execute(this)
}

/**
 * @receiver runnable
 */
fun Runnable?.executeRunnableOnWorker() = this?.let {
    Schedulers.worker.execute(it)
}

/**
 * @receiver block
 */
fun (() -> Unit).executeBlockOnWorker() {
    Schedulers.worker.execute(this)
}

/**
 * @receiver runnable
 */
fun Runnable?.executeRunnable() = this?.let {
    // Unlike the submit variants, no Future is returned, so the caller cannot cancel the task or
    // observe its outcome.
    Schedulers.pool.execute(it)
}

/**
 * @receiver block
 */
fun (() -> Unit).executeBlock() {
    Schedulers.pool.execute(this)
}

/**
 * Creates and executes a periodic action that becomes enabled first
 * after the given initial delay, and subsequently with the given
 * period; that is executions will commence after `initialDelay`
 * then `initialDelay+period`, then `initialDelay + 2 * period`, and so on.
 * If any execution of the task encounters an exception, subsequent executions
 * are suppressed. Otherwise, the task will only terminate via cancellation or
 * termination of the executor.  If any execution of this task
 * takes longer than its period, then subsequent executions
 * may start late, but will not concurrently execute.
 *
 * @receiver the task to execute
 * @param initialDelayInMillis the time to delay first execution in millisecond
 * @param periodInMillis the period between successive executions in millisecond
 * @return ScheduledFuture<*>?
 */
fun Runnable?.scheduleRunnableAtFixedRate(initialDelayInMillis: Long,
                                          periodInMillis: Long): ScheduledFuture<*>? {
    // A null receiver schedules nothing and returns null.
    return this?.let {
        // Runs are timed from the start of the schedule. For example, an initial delay of 100 and
        // a period of 500 give starts at 100, 600, 1100 ms. A run that overruns its period delays
        // the next one rather than overlapping it.
        Schedulers.scheduler.scheduleAtFixedRate(it,
                initialDelayInMillis,
                periodInMillis,
                TimeUnit.MILLISECONDS)
    }
}

/**
 * Creates and executes a periodic action that becomes enabled first
 * after the given initial delay, and subsequently with the given
 * period; that is executions will commence after `initialDelay`
 * then `initialDelay+period`, then `initialDelay + 2 * period`, and so on.
 * If any execution of the task encounters an exception, subsequent executions
 * are suppressed. Otherwise, the task will only terminate via cancellation or
 * termination of the executor.  If any execution of this task
 * takes longer than its period, then subsequent executions
 * may start late, but will not concurrently execute.
 *
 * @receiver the task to execute
 * @param initialDelayInMillis the time to delay first execution in millisecond
 * @param periodInMillis the period between successive executions in millisecond
 * @return ScheduledFuture<*>
 */
fun (() -> Unit)?.scheduleBlockAtFixedRate(initialDelayInMillis: Long,
                                           periodInMillis: Long): ScheduledFuture<*> {
    return Schedulers.scheduler.scheduleAtFixedRate(this?.let { Runnable(it) },
            initialDelayInMillis,
            periodInMillis,
            TimeUnit.MILLISECONDS)
}

/**
 * Creates and executes a periodic action that becomes enabled first
 * after the given initial delay, and subsequently with the given
 * delay between the termination of one execution and the commencement of the next.
 * If any execution of the task encounters an exception, subsequent executions
 * are suppressed. Otherwise, the task will only terminate via cancellation or
 * termination of the executor.
 *
 * @receiver the task to execute
 * @param initialDelayInMillis the time to delay first execution in millisecond
 * @param periodInMillis the delay between successive executions in millisecond
 * @return ScheduledFuture<*>?
 */
fun Runnable?.scheduleRunnableWithFixedDelay(initialDelayInMillis: Long,
                                             periodInMillis: Long): ScheduledFuture<*>? {
    // A null receiver schedules nothing and returns null.
    return this?.let {
        // Runs are timed from the end of the previous run. For example, an initial delay of 100, a
        // period of 500 and a run time of 200 give starts at 100, 800, 1500 ms.
        Schedulers.scheduler.scheduleWithFixedDelay(it,
                initialDelayInMillis,
                periodInMillis,
                TimeUnit.MILLISECONDS)
    }
}

/**
 * Creates and executes a periodic action that becomes enabled first
 * after the given initial delay, and subsequently with the given
 * delay between the termination of one execution and the commencement of the next.
 * If any execution of the task encounters an exception, subsequent executions
 * are suppressed. Otherwise, the task will only terminate via cancellation or
 * termination of the executor.
 *
 * @receiver the task to execute
 * @param initialDelayInMillis the time to delay first execution in millisecond
 * @param periodInMillis the delay between successive executions in millisecond
 * @return ScheduledFuture<*>
 */
fun (() -> Unit)?.scheduleBlockWithFixedDelay(initialDelayInMillis: Long,
                                              periodInMillis: Long): ScheduledFuture<*> =
        Schedulers.scheduler.scheduleWithFixedDelay(this?.let { Runnable(it) },
                initialDelayInMillis,
                periodInMillis,
                TimeUnit.MILLISECONDS)

/**
 * Creates and executes a one-time action that becomes enabled
 * after the given delay.
 *
 * @receiver the task to execute
 * @param delayInMillis the time from now to delay execution in millisecond
 * @return ScheduledFuture<*>?
 */
fun Runnable?.scheduleRunnable(delayInMillis: Long):
        ScheduledFuture<*>? =
        this?.let {
            // The task runs once, and the returned future can cancel it before it starts.
            Schedulers.scheduler.schedule(it,
                    delayInMillis,
                    TimeUnit.MILLISECONDS)
        }

/**
 * Creates and executes a one-time action that becomes enabled
 * after the given delay.
 *
 * @receiver the task to execute
 * @param delayInMillis the time from now to delay execution in millisecond
 * @return ScheduledFuture<*>
 */
fun (() -> Unit)?.scheduleBlock(delayInMillis: Long): ScheduledFuture<*> =
        Schedulers.scheduler.schedule(this?.let { Runnable(it) },
                delayInMillis,
                TimeUnit.MILLISECONDS)

/**
 * Creates and executes a ScheduledFuture that becomes enabled
 * after the given delay.
 *
 * @receiver the task to execute
 * @param delayInMillis the time from now to delay execution in millisecond
 * @return ScheduledFuture<V>
 */
fun <V> Callable<V>?.scheduleCallable(delayInMillis: Long): ScheduledFuture<V> =
        Schedulers.scheduler.schedule(this,
                delayInMillis,
                TimeUnit.MILLISECONDS)
