/*
 * Once the detail card is laid out, stores its measured height on the travel info, logs it, and
 * sends a local broadcast asking the map to refresh with that info.
 */
package com.didi.sdk.business.core.sfc.pre

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo
import com.didi.sdk.foundation.tools.BroadcastUtil

class TravelBeforeLayoutListener(
    private val cardLayout: ConstraintLayout,
    private val travelInfo: SFCTravelBeforeDetailInfo?,
    private val fragment: SFCBaseTravelBeforeDetailFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Only the first layout pass is needed: record the card height and let the map refresh.
        cardLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        // With null travel info the height is dropped, but the broadcast below is still sent.
        travelInfo?.cardHeight = cardLayout.height
        BusinessTracker.getInstance().infoWithTag(
            fragment.logTag(),
            "onGlobalLayout： mTravelBeforeCardLayout height = " + cardLayout.height
        )
        // The travel info rides as the intent extra, so receivers see the height just stored.
        BroadcastUtil.sendLocalBroadcast("action_travel_before_detail_refresh_map",
            { intent -> intent.putExtra("bundle_data_travel_before_detail", travelInfo) })
    }

}
