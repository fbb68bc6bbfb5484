package com.sdk.address.address.confirm.search.page

import android.os.SystemClock
import app.peldatix.PeldaTixTracker
import com.didi.common.map.Map
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.poibase.PoiSelectParam
import layout.SearchMapElementController

/**
 * A page over the search map: its life cycle, the map logo's place, page tracking and the map's
 * POI markers.
 */
abstract class BaseMapPoiPage(
    protected val mMap: Map,
    protected val mPoiSelectParam: PoiSelectParam<*, *>,
    protected val searchView: SearchView,
    searchMapElementController: SearchMapElementController?
) {
    protected val searchMapElementController: SearchMapElementController =
        searchMapElementController ?: SearchMapElementController()

    var isShowing = false
        private set

    private var startTime = 0L

    /** Puts the map logo bottom pixels above the map's bottom and left pixels from its left. */
    protected fun setLogoPadding(bottom: Int, left: Int) {
        val settings = mMap.getUiSettings() ?: return
        settings.setLogoBottomMargin(bottom)
        settings.setLogoLeftMargin(left)
    }

    open fun onPageStart() {
        startTime = SystemClock.elapsedRealtime()
    }

    open fun onPageShow(isAnimDelay: Boolean) {
        isShowing = true
        PeldaTixTracker.trackPageEnter(mPoiSelectParam)
    }

    open fun onPageHide() {
        isShowing = false
    }

    open fun onPageResume() {
        if (startTime == 0L) {
            startTime = SystemClock.elapsedRealtime()
        }
    }

    /** Reports how long the page was open. */
    open fun onPageStop() {
        if (startTime != 0L) {
            PeldaTixTracker.trackPubPageDuration(mPoiSelectParam, SystemClock.elapsedRealtime() - startTime)
            startTime = 0L
        }
    }

    companion object {
        /** The logo's default distance from the map's bottom, in pixels. */
        const val LOGO_BOTTOM_DEFAULT = 40
    }
}
