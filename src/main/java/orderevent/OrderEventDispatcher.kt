/*
 * Holds one shared, thread-safe list of callbacks for order finish and reset events; callers
 * register and unregister through the single instance.
 */
package orderevent

import orderinfo.OrderInfoProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the callbacks registered for the order's events.
 */
class OrderEventDispatcher private constructor() {
    private val callbacks = CopyOnWriteArrayList<OrderCallback>()

    fun register(callback: OrderCallback) {
        // Matches by equals, so registering the same callback twice keeps one entry.
        callbacks.addIfAbsent(callback)
    }

    fun unregister(callback: OrderCallback) {
        callbacks.remove(callback)
    }

    interface OrderCallback {
        fun onOrderFinish(order: OrderInfoProvider)

        fun onReset()
    }

    companion object {
        private val INSTANCE = OrderEventDispatcher()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
