package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.view.View
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView

/**
 * Drives the recommendation card: shows an answer's data, hides the card without it.
 */
class RecommendPsgPresenter(private val view: IRecommendPsgView) {

    init {
        view.setPresenter(this)
    }

    fun onRecommendInfo(response: RecommendPsgResponse?) {
        val data = response?.data
        if (response == null || response.errno != 0 || data == null) {
            view.setViewVisible(View.GONE)
            return
        }
        view.setRecommendInfo(data)
        view.setViewVisible(View.VISIBLE)
        view.showText(data.text, data.showDuration)
    }
}
