package com.didi.sdk.business.core.orderselector.view

/**
 * The order selector screen's parts.
 */
class OrderSelectorActivity {
    /** A tab's view model. */
    interface ViewModelHolder
}
