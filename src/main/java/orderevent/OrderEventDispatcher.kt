package orderevent

import orderinfo.OrderInfoProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the registered callbacks about the order's events.
 */
class OrderEventDispatcher private constructor() {
    private val callbacks = CopyOnWriteArrayList<OrderCallback>()

    fun register(callback: OrderCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun unregister(callback: OrderCallback) {
        callbacks.remove(callback)
    }

    fun dispatchOrderFinish(order: OrderInfoProvider) {
        callbacks.forEach { it.onOrderFinish(order) }
    }

    fun dispatchReset() {
        callbacks.forEach { it.onReset() }
    }

    interface OrderCallback {
        fun onOrderFinish(orderI: OrderInfoProvider)

        fun onReset()
    }

    companion object {
        private val INSTANCE = OrderEventDispatcher()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
