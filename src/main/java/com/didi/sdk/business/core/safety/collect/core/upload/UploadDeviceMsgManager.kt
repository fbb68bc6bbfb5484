/*
 * Serializes a ReportMsg to JSON, Base64-encodes it and posts it, wrapped in a one-field JSON
 * object, through a Retrofit service. The outcome is only logged, under the caller's tag. The
 * service is created once, when the object is first used, and each upload runs asynchronously with
 * no retry and no return value.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object UploadDeviceMsgManager {

    /**
     * Created on first access of the object and reused by every upload.
     */
    private val mApiService = RetrofitWrapperNode.getInstance().createRabit(AppService::class.java)

    fun upload(tag: String, reportMsg: ReportMsg) {
        val json = Gson().toJson(reportMsg)
        // NO_WRAP keeps the encoded text on one line, so it sits in a single JSON string value.
        val paramData = Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        // The request body ends up as {"param": "<base64 text>"}.
        val paramMap = mapOf("param" to (paramData ?: ""))
        val body = RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(paramMap, object : TypeToken<Map<String, String>>() {}.type),
        )

        // enqueue returns at once, and one of the callbacks below runs later.
        mApiService.uploadDeviceReportMsg(body).enqueue(object : Callback<ApiResult<Void>> {
            override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                BusinessTracker.getInstance().log(
                    "SafetyCollect",
                    "$tag, upload fail, ${t.message}"
                )
            }

            override fun onResponse(
                call: Call<ApiResult<Void>>,
                response: Response<ApiResult<Void>>
            ) {
                // Only errno 0 counts as success. A null body, such as one from an HTTP error
                // status, falls to the else branch, which logs errno and errmsg as null.
                if (response.body()?.errno == 0) {
                    BusinessTracker.getInstance().log("SafetyCollect", "$tag, upload success")
                } else {
                    BusinessTracker.getInstance().log(
                        "SafetyCollect",
                        "$tag, upload fail, errno=${response.body()?.errno}, errmsg=${response.body()?.errmsg}"
                    )
                }
            }
        })
    }

}
