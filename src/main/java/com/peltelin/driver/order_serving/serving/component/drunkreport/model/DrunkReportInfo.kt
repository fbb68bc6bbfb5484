/*
 * Holds the server's answer to the questionnaire request: one question and its id, parsed by Gson.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The drunk-passenger questionnaire of an order.
 */
class DrunkReportInfo : BaseNetResponse() {
    /**
     * Null when the answer has no data object, so callers must check it before reading the
     * question.
     */
    @SerializedName("data")
    val data: Data? = null

    class Data {
        @SerializedName("question_id")
        val questionId: String? = null

        @SerializedName("question")
        val question: String? = null
    }
}
