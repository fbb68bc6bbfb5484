/*
 * Wraps a Kotlin lambda or a Runnable behind one execute method that returns nothing.
 */
package executor

import logging.Logger

class JobTask {

    private val task: (() -> Unit)?
    private val job: Runnable?

    constructor(job: () -> Unit) {
        this.task = job
        this.job = null
    }

    constructor(job: Runnable) {
        this.task = null
        this.job = job
    }

    fun execute() {
        // Each constructor sets exactly one of the two fields, so the logging branch is not
        // reached.
        when {
            job != null && task == null -> job.run()
            job == null && task != null -> task.invoke()
            else -> Logger.error("you must set job or task.")
        }
    }
}
