package order

import java.util.concurrent.ConcurrentHashMap

/**
 * The driver's orders known on this device.
 */
class OrderRepository private constructor() {
    private val store = OrderStore()

    fun getStore(): OrderStore = store

    class Order(val oid: String) {
        @Volatile
        var paid = false
    }

    class OrderStore {
        private val orders = ConcurrentHashMap<String, Order>()

        fun saveOrder(order: Order) {
            orders[order.oid] = order
        }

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
