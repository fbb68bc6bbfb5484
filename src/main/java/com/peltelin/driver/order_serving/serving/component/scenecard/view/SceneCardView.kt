/*
 * Shows a scene card as plain text in a TextView. The presenter pushes both the content and the
 * visibility into it.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * The scene card of the order in service: its title over its content.
 */
class SceneCardView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), ISceneCardView {

    /**
     * The presenter reference is not kept; the view is driven only through setSceneCardInfo and
     * setViewVisible.
     */
    override fun setPresenter(presenter: SceneCardPresenter?) {
    }

    override fun setSceneCardInfo(info: SceneCardResponse.Data?) {
        // Skips null parts and puts a newline between the parts that are present. Title "A" with
        // content "B" gives "A\nB"; title only gives "A"; both null or a null info gives empty
        // text.
        text = listOfNotNull(info?.title, info?.content).joinToString("\n")
    }

    /**
     * Takes one of View's visibility constants, such as VISIBLE or GONE, and applies it unchanged.
     */
    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue
    }
}
