package app.peldatix

import android.content.Context
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.poibase.PoiBaseApi
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo

/**
 * Finds the address under the map pin through the POI service.
 */
object PeldaTixRequester {
    /** How far from the pin a POI may be to count as its address. */
    const val SEARCH_RADIUS_METERS = 300.0

    /**
     * The address at latLng: the POI the user picked from a list (preferred unless the pin was
     * dragged), else the nearest POI ("backend"), else a bare point at the pin ("none").
     * poiList holds the POIs around the pin, nearest first.
     */
    @JvmStatic
    fun fetchAddress(context: Context, isDrag: Boolean, latLng: LatLng, op: String?, preferred: RpcPoi?): CommonAddressResult? {
        val nearby = PoiBaseApi.getInstance(context).reverseGeo(latLng.latitude, latLng.longitude, SEARCH_RADIUS_METERS)
        val result = CommonAddressResult()
        result.actionType = op
        result.poiList = nearby
        if (!isDrag && preferred?.base_info != null) {
            result.rpcPoi = preferred
            result.sourceType = "frontend"
        } else if (nearby.isNotEmpty()) {
            result.rpcPoi = nearby[0]
            result.sourceType = "backend"
        } else {
            val info = RpcPoiBaseInfo()
            info.lat = latLng.latitude
            info.lng = latLng.longitude
            result.rpcPoi = RpcPoi(info)
            result.sourceType = "none"
        }
        return result
    }
}
