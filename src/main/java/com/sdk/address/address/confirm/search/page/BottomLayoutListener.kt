package com.sdk.address.address.confirm.search.page

import android.app.Activity
import android.content.Intent
import app.peldatix.PeldaTixTracker
import com.sdk.address.address.confirm.search.SearchPoiActivity
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * The search page's answers to its confirm card: confirming returns the address to the page that
 * asked for it, a nearby POI moves the pin there, and a card that changes size refits the map.
 */
class BottomLayoutListener(
    private val searchView: SearchView,
    private val param: PoiSelectParam<*, *>,
    private val page: SearchPoiPage,
    private val bottomLayout: SearchBottomLayout
) : SearchBottomLayout.OnDestinationBottomLayoutListener {

    override fun onConfirmClick(rpcPoi: RpcPoi?) {
        val info = rpcPoi?.base_info ?: return
        PeldaTixTracker.trackDropoffConfirmClick(param, page.getPageType(), info.poi_id, info.displayname,
            info.poi_id ?: "", info.displayname ?: "", rpcPoi.searchId)
        val activity = searchView.context as? Activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(SearchPoiActivity.EXTRA_POI, rpcPoi))
        activity.finish()
    }

    override fun onGuidePoiClick(rpcPoi: RpcPoi?) {
        val info = rpcPoi?.base_info ?: return
        PeldaTixTracker.trackPoiClick(param, page.getPageType(), 1, info.poi_id, info.displayname,
            searchView.input.text.toString(), rpcPoi.searchId)
        page.showPoiOnMap(rpcPoi, "click_card_list_poi")
    }

    override fun onCardStateChanged(oldState: Int, newState: Int, bottomHeight: Int) {
        page.postAnimateBottomPadding()
    }

    override fun onCardOffset(vOffest: Float) {
        // The map keeps its padding while the card moves; it is refit once the card settles
        // (onCardStateChanged).
    }
}
