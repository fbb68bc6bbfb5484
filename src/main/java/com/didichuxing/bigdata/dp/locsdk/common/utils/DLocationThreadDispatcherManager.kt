/*
 * Keeps named dispatchers in one map behind a read-write lock. getOrCreateDispatcher holds the
 * write lock across lookup and creation, so racing callers for one name share one instance; its
 * nested read acquisition succeeds because a thread holding the write lock may also take the read
 * lock.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

object DLocationThreadDispatcherManager {
    private val lock = ReentrantReadWriteLock()
    private val dispatchers = mutableMapOf<String, IThreadDispatcher>()

    /**
     * 停止所有的调度器。
     */
    fun stopAll() {
        lock.writeLock().withLock {
            dispatchers.values.forEach { it.stop() }
            dispatchers.clear()
        }
    }

    /**
     * Public so the inline getOrCreateDispatcher, which is expanded in its callers, can reach the
     * lock.
     */
    fun getReadWriteLock() = lock

    fun getDispatcher(name: String): IThreadDispatcher? {
        lock.read { return dispatchers[name] }
    }

    fun createDispatcher(name: String): IThreadDispatcher {
        lock.writeLock().withLock {
            val result = DLocationThreadDispatcher(name)
            // Replaces any dispatcher already stored under this name without stopping it.
            dispatchers[name] = result
            return result
        }
    }

    // Only DLocationThreadDispatcher is created here, so that is the type a caller asks for
    inline fun <reified T : DLocationThreadDispatcher> getOrCreateDispatcher(name: String): T {
        getReadWriteLock().writeLock().withLock {
            var dispatcher = getDispatcher(name) as? T
            if (dispatcher == null) {
                dispatcher = createDispatcher(name) as T
            }
            return dispatcher
        }
    }
}
