package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse

/**
 * The carpool home page: its index, activities and travels, and the state they make together.
 */
class SFCHomeViewModel : ViewModel() {

    class HomeModel {
        var indexData: SFCIndexResponse.Data? = null
        var actData: SFCActResponse.Data? = null
        var travelData: SFCTravelResponse.Data? = null
    }

    val homeModel = HomeModel()

    /** True while the page waits for its index; false once it has come or failed. */
    val loading = MutableLiveData<Boolean>()
    val travelListLiveData = MutableLiveData<List<SFCTravelResponse.Travel>?>()

    fun applyIndexResponse(response: SFCIndexResponse) {
        homeModel.indexData = response.data
        loading.postValue(false)
        refreshState()
        SFCHomeBiz.acts(SfcIndexActsCallback(this))
        SFCHomeBiz.travelList(TravelListCallback(this))
    }

    /** The travels show only with an index. */
    fun refreshState() {
        travelListLiveData.postValue(homeModel.indexData?.let { homeModel.travelData?.list })
    }
}
