/*
 * Wraps either a Kotlin lambda or a Callable so callers run both through one call method. The
 * method returns the result, or null.
 */
package executor

import logging.Logger
import java.util.concurrent.Callable

class CallableTask<T> {

    private val task: (() -> T)?
    private val job: Callable<T>?

    constructor(job: () -> T) {
        this.task = job
        this.job = null
    }

    constructor(job: Callable<T>) {
        this.task = null
        this.job = job
    }

    /**
     * Exceptions thrown by either source propagate unchanged.
     */
    fun call(): T? = when {
        job != null && task == null -> job.call()
        job == null && task != null -> task.invoke()
        else -> {
            Logger.error("you must set job or task on Call.")
            null
        }
    }
}
