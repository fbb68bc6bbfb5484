package order

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The driver's orders known on this device.
 */
class OrderRepository private constructor() {
    private val store = OrderStore()

    fun getStore(): OrderStore = store

    class Order(val oid: String) {
        @Volatile
        var paid = false
            set(value) {
                field = value
                INSTANCE.store.changed(this)
            }
    }

    /** The orders, telling its listeners of each order saved or marked paid. */
    class OrderStore {
        private val orders = ConcurrentHashMap<String, Order>()
        private val listeners = CopyOnWriteArraySet<(Order) -> Unit>()

        fun addListener(listener: (Order) -> Unit) {
            listeners.add(listener)
        }

        fun saveOrder(order: Order) {
            orders[order.oid] = order
            changed(order)
        }

        internal fun changed(order: Order) = listeners.forEach { it(order) }

        fun findOrder(oid: String): Order? = orders[oid]

        /** The order in service: one saved here and not paid yet. */
        fun servingOrder(): Order? = orders.values.firstOrNull { !it.paid }
    }

    companion object {
        private val INSTANCE = OrderRepository()

        @JvmStatic
        fun getInstance(): OrderRepository = INSTANCE
    }
}
