package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView

/**
 * Drives the recommendation popup: an answer with data opens it.
 */
class RecommendPsgCardPresenter(private val view: IRecommendPsgCardView) {

    init {
        view.setPresenter(this)
    }

    fun onRecommendInfo(context: Context?, response: RecommendPsgResponse?) {
        val data = response?.data ?: return
        if (response.errno == 0) {
            view.showPopup(context, RecommendPsgPopupViewBean(null, data.text))
        }
    }
}
