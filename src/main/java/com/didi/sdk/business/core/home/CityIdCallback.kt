package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.CityIdApi

internal class CityIdCallback(private val handler: HHHomeRepository.RequestHandler) : CityIdApi.Listener {
    override fun onCityId(cityId: String) {
        // Keeps the pending value if there is one, otherwise reports the error and passes Unit on.
        val result = handler.pending?.also {
            // The retry count only goes up when a pending value exists.
            handler.retryCount.incrementAndGet()
        } ?: run {
            handler.reportError(8)
            Unit
        }
        handler.onCityResolved(result)
    }

    override fun onFailure() {
        // A failure reports error 8 but never calls onCityResolved.
        handler.reportError(8)
    }
}
