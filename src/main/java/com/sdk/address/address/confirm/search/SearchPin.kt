package com.sdk.address.address.confirm.search

import android.content.Context
import com.didi.common.map.Map
import com.didi.common.map.model.CameraPosition
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.map.common.base.MapPageListener
import com.didi.sdk.map.common.base.bubble.BaseBubble
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import `is`.MapZoomUtils
import layout.SearchMapElementController

/**
 * The pin in the middle of the search map. When the map moves under it, it tells the attached
 * page where it points and asks it to find the address there.
 */
class SearchPin(private val context: Context, private val map: Map) {

    /** True when the user dragged the map there, false when the app moved it. */
    var isDrag = false
        private set

    var isLoading = false
        private set

    var rpcPoi: RpcPoi? = null
        private set

    var operation: String? = null
        private set

    private var page: MapPageListener? = null
    private var param: PoiSelectParam<*, *>? = null
    private var coType = "gcj02"
    private var fetchOnMove = true
    private var silent = false
    private val views = HashMap<Class<*>, BaseBubble>()
    private val cameraListener = Map.OnCameraChangeListener { position -> onCameraMoved(position.target) }
    private val gestureListener = Map.OnMapGestureListener { target -> onMapDragged(target) }

    fun init(param: PoiSelectParam<*, *>) {
        this.param = param
        map.addOnCameraChangeListener(cameraListener)
        map.addOnMapGestureListener(gestureListener)
    }

    fun attachPage(page: MapPageListener) {
        this.page = page
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setRpcPoi(poi: RpcPoi?) {
        rpcPoi = poi
    }

    fun setOperation(operation: String?) {
        this.operation = operation
    }

    /** The pin's bubble of the given type, made on first use. */
    fun <T : BaseBubble> getView(type: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return views.getOrPut(type) { type.getDeclaredConstructor().newInstance() } as T
    }

    /**
     * Moves the map (and so the pin) to latLng at the zoom level; with fetchAddress the page is
     * asked for the address there.
     */
    fun moveMapTo(latLng: LatLng, animate: Boolean, zoom: Float, fetchAddress: Boolean, coType: String) {
        isDrag = false
        this.coType = coType
        fetchOnMove = fetchAddress
        try {
            map.moveCamera(CameraPosition(latLng, zoom))
        } finally {
            fetchOnMove = true
        }
    }

    /** The user dragged the map so that the pin points at latLng. */
    private fun onMapDragged(latLng: LatLng) {
        isDrag = true
        operation = "drag_map"
        rpcPoi = null
        map.moveCamera(CameraPosition(latLng, map.cameraPosition?.zoom ?: MapZoomUtils.DEFAULT_LEVEL))
    }

    /**
     * Frames latLng inside the padding; with a suggested POI shown the view zooms out to take in
     * the streets around. The pin keeps its address.
     */
    fun moveToBestView(padding: Padding, latLng: LatLng, bestViewType: Int, source: String) {
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        val level = if (bestViewType == SearchMapElementController.BEST_VIEW_PIN_AND_SUG) "wide_maplevel" else "normal_maplevel"
        silent = true
        try {
            map.moveCamera(CameraPosition(latLng, MapZoomUtils.getMapLevel(level)))
        } finally {
            silent = false
        }
    }

    fun onPageHide() {
        map.removeOnCameraChangeListener(cameraListener)
        map.removeOnMapGestureListener(gestureListener)
    }

    fun onPageResume() {
        map.addOnCameraChangeListener(cameraListener)
        map.addOnMapGestureListener(gestureListener)
    }

    private fun onCameraMoved(target: LatLng) {
        val page = page ?: return
        if (silent) {
            return
        }
        page.onPinLocationChanged(target, coType)
        if (!fetchOnMove) {
            return
        }
        page.onLoadingStart()
        page.onReverseGeocode(target, operation ?: "default")
    }
}
