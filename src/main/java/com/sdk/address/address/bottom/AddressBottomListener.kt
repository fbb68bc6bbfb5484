/*
 * Contract for an address bottom panel: choosing a POI, loading its sub-addresses, and clicking
 * recommendation or suggestion entries.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

interface AddressBottomListener {
    fun onAddressSelected(address: RpcPoi)
    /**
     * The callback may be null, so implementations must handle having no receiver.
     */
    fun loadSubAddress(address: RpcPoi, callback: AddressCallback?)
    fun onRecSugClick(isRec: Boolean, address: RpcPoi, trackParameterForChild: RpcRecSug.RecSugSource?, position: Int, subIndex: Int)
}
