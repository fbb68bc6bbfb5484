/*
 * Contract through which a RecommendPsgPresenter drives its view: it sets card data and
 * visibility, shows text for a given duration, and dismisses the card.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

interface IRecommendPsgView : IBaseView {
    /**
     * Unlike the card view's setter, this one accepts null, so implementations must cope with
     * having no presenter.
     */
    fun setPresenter(presenter: RecommendPsgPresenter?)

    /**
     * 展示卡片样式
     */
    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    /**
     * 控制卡片展示可见性
     * @param visibleValue 可见性取值
     */
    fun setViewVisible(visibleValue: Int)

    /**
     * 展示文案
     * @param text      展示文案
     * @param contentShowDuration    展示时长
     */
    fun showText(text: String?, contentShowDuration: Int)

    /**
     * 卡片消失
     */
    fun dismiss()
}
