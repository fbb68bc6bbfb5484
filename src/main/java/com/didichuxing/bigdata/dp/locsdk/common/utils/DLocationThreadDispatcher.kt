package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One worker thread: tasks run one at a time, in posting order. After stop, new tasks are dropped.
 */
class DLocationThreadDispatcher(val name: String) : IThreadDispatcher {
    @Volatile
    private var worker: Thread? = null

    @Volatile
    private var stopped = false

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, name).also {
            it.isDaemon = true
            worker = it
        }
    }

    fun post(task: Runnable) {
        if (stopped) {
            return
        }
        executor.execute(task)
    }

    /** Runs the task at once when called on this dispatcher's thread, else posts it. */
    fun execute(task: Runnable) {
        if (Thread.currentThread() === worker) {
            task.run()
        } else {
            post(task)
        }
    }

    override fun stop() {
        stopped = true
        executor.shutdown()
    }
}
