/*
 * Supplies the order tab type list, which holds just OrderTabType.HH_SELECTOR.
 */
package order.selector

import com.didi.sdk.business.core.orderselector.constants.OrderTabType

class OrderTabs {
    companion object {
        fun tabTypes(): List<OrderTabType> {
            return listOf(OrderTabType.HH_SELECTOR)
        }
    }
}
