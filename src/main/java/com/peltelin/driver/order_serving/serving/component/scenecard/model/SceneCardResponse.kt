package com.peltelin.driver.order_serving.serving.component.scenecard.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The scene card of an order in service, as the server answers it.
 */
class SceneCardResponse : BaseNetResponse() {
    @SerializedName("data")
    val data: Data? = null

    class Data {
        @SerializedName("title")
        val title: String? = null

        @SerializedName("content")
        val content: String? = null
    }
}
