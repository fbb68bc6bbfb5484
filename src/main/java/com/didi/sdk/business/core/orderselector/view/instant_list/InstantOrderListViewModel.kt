package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity

/**
 * The view model of the instant order list tab.
 */
class InstantOrderListViewModel : ViewModel(), OrderSelectorActivity.ViewModelHolder
