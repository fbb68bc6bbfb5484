/*
 * Builds Retrofit clients for the safety service through one shared instance.
 */
package com.didi.sdk.business.core.safety.net

import com.didi.sdk.business.api.HostConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes the safety service's Retrofit clients, under the app's base host.
 */
class RetrofitWrapperNode private constructor() {

    /**
     * A new Retrofit per call; all trailing slashes are cut and one added back, as Retrofit
     * requires, so "x//" becomes "x/".
     */
    fun <T> createRabit(service: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(HostConfig.instance().baseHost.trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    companion object {
        private val INSTANCE = RetrofitWrapperNode()

        @JvmStatic
        fun getInstance(): RetrofitWrapperNode = INSTANCE
    }
}
