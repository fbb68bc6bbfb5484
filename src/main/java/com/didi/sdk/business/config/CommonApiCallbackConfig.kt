/*
 * Turns a callback description into a network request and hands it to BizServerConfigBiz.request.
 * The description supplies a callback URL and an optional parameter map. Before the request is
 * built, sendApiCallback fills in any location placeholders the map asks for. It writes the
 * current values into the map obtained from callbackParam, and nothing is sent when the URL is
 * missing.
 */
package com.didi.sdk.business.config

import annotations.Exposed
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil

object CommonApiCallbackConfig {
    private const val EXTRA_PARAM_CITY_ID = "city_id"
    private const val EXTRA_PARAM_LAT = "lat"
    private const val EXTRA_PARAM_LNG = "lng"

    @Exposed
    @JvmStatic
    fun sendApiCallback(apiCallbackInfo: ConfigServiceProvider.ApiCallbackInfo?) {
        buildCallbackParam(apiCallbackInfo)?.let {
            BizServerConfigBiz.request(it)
        }
    }

    private fun buildCallbackParam(apiCallbackInfo: ConfigServiceProvider.ApiCallbackInfo?): NetParam? {
        // A null info object or an empty URL yields null, so sendApiCallback skips the request
        // entirely.
        if (TextUtil.isEmpty(apiCallbackInfo?.callbackUrl)) return null

        return NetParam.Builder().apply {
            host(apiCallbackInfo?.callbackUrl)
            // Replace the requested placeholders with the current location values
            apiCallbackInfo?.callbackParam?.let {
                // A key's presence is the request for a value, so only keys already in the map are
                // overwritten and no new ones are added.
                if (it.containsKey(EXTRA_PARAM_CITY_ID)) {
                    it[EXTRA_PARAM_CITY_ID] = BusinessApi.locationProvider().cityId
                }
                // Latitude and longitude are filled only as a pair, so a map with just "lat" keeps
                // its original value.
                if (it.containsKey(EXTRA_PARAM_LAT) && it.containsKey(EXTRA_PARAM_LNG)) {
                    it[EXTRA_PARAM_LAT] =
                        BusinessApi.locationProvider().latitude()
                    it[EXTRA_PARAM_LNG] =
                        BusinessApi.locationProvider().longitude()
                }
                params(it)
            }
        }.build()
    }

}
