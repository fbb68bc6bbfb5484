/*
 * Declares the safety upload call for Retrofit.
 */
package com.didi.sdk.business.core.safety.net

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The safety service's calls.
 */
interface AppService {

    /**
     * Without a leading slash the path extends the base URL's path.
     */
    @POST("safety/uploadDeviceReportMsg")
    fun uploadDeviceReportMsg(@Body body: RequestBody): Call<ApiResult<Void>>
}
