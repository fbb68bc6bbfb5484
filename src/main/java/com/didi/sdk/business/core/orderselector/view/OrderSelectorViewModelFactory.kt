/*
 * Maps each OrderTabType to a creator that fetches its ViewModel from a ViewModelProvider bound to
 * the caller's ViewModelStoreOwner. create looks up the tab type and delegates to that creator.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

/**
 * Factory for creating ViewModels of different OrderTabType.
 */
class OrderSelectorViewModelFactory {
    /**
     * Built on first use, and only HH_SELECTOR is mapped.
     */
    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object :
                ViewModelCreator {
                override fun create(owner: ViewModelStoreOwner) =
                    ViewModelProvider(owner)[InstantOrderListViewModel::class.java]
            },
        )
    }

    /**
     * Returns null for any tab type without an entry. Repeated calls with the same owner return
     * that owner's stored instance.
     */
    fun create(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        return factories[tabType]?.create(owner)
    }

    interface ViewModelCreator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.ViewModelHolder?
    }
}
