package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * A recommended passenger near the trip, as the server answers it.
 */
class RecommendPsgResponse : BaseNetResponse() {
    @SerializedName("data")
    val data: Data? = null

    class Data {
        @SerializedName("text")
        val text: String? = null

        @SerializedName("show_duration")
        val showDuration: Int = 0
    }
}
