/*
 * Passes each refresh call to every listener registered on the one shared instance.
 */
package com.didi.sdk.business.core.home.api

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Asks the home page to load its data again.
 */
class HomeRefresher private constructor() {
    /**
     * Copy-on-write, so listeners may unregister during refresh; removal matches only the same
     * lambda instance.
     */
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    fun refresh() {
        listeners.forEach { it() }
    }

    companion object {
        private val INSTANCE = HomeRefresher()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
