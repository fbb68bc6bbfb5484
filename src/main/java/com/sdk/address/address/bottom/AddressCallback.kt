package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi

/** Receives the sub-addresses (entrances, gates) loaded for an address. */
interface AddressCallback {
    fun onSubAddressLoaded(address: RpcPoi, subAddresses: List<RpcPoi>)
}
