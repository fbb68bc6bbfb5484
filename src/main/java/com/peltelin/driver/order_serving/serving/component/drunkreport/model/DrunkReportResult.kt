/*
 * Holds the server's reply to a submitted drunk-passenger answer, parsed by Gson.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The answer to a drunk-passenger report.
 */
class DrunkReportResult : BaseNetResponse() {
    /**
     * Null when the reply has no data object; text is null when that key is missing.
     */
    @SerializedName("data")
    val data: Data? = null

    class Data {
        @SerializedName("text")
        val text: String? = null
    }
}
