package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The carpool order list to match: the areas and counties to filter by and the orders page by
 * page.
 */
class SFCMatchOrderListViewModel : ViewModel() {
    val businessAreaLiveData = MutableLiveData<List<SFCBusinessAreaResponse.Area>?>()
    val destCountyLiveData = MutableLiveData<List<SFCDestCountyResponse.County>?>()

    /** All the orders of the pages loaded so far. */
    val orderListLiveData = MutableLiveData<List<SFCOrderResponse.Order>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    private val orders = ArrayList<SFCOrderResponse.Order>()

    /** The last page loaded, 0 before the first. */
    var pageNum = 0
        private set

    /** Page 1 starts the list again; later pages add to it. */
    fun handleOrderListSuccess(page: Int, response: SFCOrderResponse) {
        if (page <= 1) orders.clear()
        orders.addAll(response.data?.list.orEmpty())
        pageNum = page
        orderListLiveData.postValue(ArrayList(orders))
        hasMoreLiveData.postValue(response.data?.hasMore == true)
    }

    /** The loaded pages stay; the error is shown. */
    fun handleOrderListError(page: Int, response: BaseNetResponse?) {
        hasMoreLiveData.postValue(page > pageNum)
        ToastUtil.getInstance().showToast(response?.errmsg)
    }
}
