/*
 * Fetches an order's scene card and drives an ISceneCardView with it. The card is shown only for a
 * successful answer that has data, and it is hidden on any failure or empty answer.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.view.View
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView

/**
 * Loads an order's scene card and shows it; the card hides when there is none.
 */
class SceneCardPresenter(private val view: ISceneCardView) {

    /**
     * Registers this presenter with the view as soon as it is built, before any load.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * Each call sends a new request and does not cancel earlier ones, so overlapping loads are
     * applied in whatever order their answers arrive.
     */
    fun load(oid: String?) {
        SceneCardRequest().requestSceneCard(oid, object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(id: String?, response: SceneCardResponse?) {
                val data = response?.data
                // Hides the card on a missing response, a nonzero errno, or a null data object.
                // For example, errno 0 with no data still hides it.
                if (response == null || response.errno != 0 || data == null) {
                    view.setViewVisible(View.GONE)
                    return
                }
                // The text is set before the card becomes visible, so it never shows old content.
                view.setSceneCardInfo(data)
                view.setViewVisible(View.VISIBLE)
            }

            // A transport or server error hides the card, just as an empty answer does.
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                view.setViewVisible(View.GONE)
            }
        })
    }
}
