package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * A recommended passenger near the trip, as the server answers it.
 */
class RecommendPsgResponse : BaseNetResponse() {
    class Data
}
