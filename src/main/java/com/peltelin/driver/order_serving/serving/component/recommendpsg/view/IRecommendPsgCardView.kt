/*
 * Contract that a card view implements, so that a RecommendPsgCardPresenter can be attached to it
 * and can ask it to show a popup built from a RecommendPsgPopupViewBean.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

interface IRecommendPsgCardView : IBaseView {
    fun setPresenter(presenter: RecommendPsgCardPresenter)

    /**
     * 展示弹窗样式
     */
    fun showPopup(context: Context?, info: RecommendPsgPopupViewBean)
}
