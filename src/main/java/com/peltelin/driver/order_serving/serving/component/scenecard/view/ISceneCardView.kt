/*
 * Contract through which a SceneCardPresenter sets scene card data and visibility on its view.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

interface ISceneCardView : IBaseView {
    fun setPresenter(presenter: SceneCardPresenter?)
    /**
     * The data is nullable, so implementations must handle a missing Data.
     */
    fun setSceneCardInfo(info : SceneCardResponse.Data?)
    fun setViewVisible(visibleValue: Int)
}
