package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

/**
 * Requests the status of the given travel and reports the result through [block].
 */
suspend fun checkTravelStatus(travelId: String, block: (Boolean, Int?, String?) -> Unit) {
    // The callback hides the loading indicator on both error and response.
    SFCHomeBiz.checkTravelStatus(travelId, TravelStatusCallback(block))
}
