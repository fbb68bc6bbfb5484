/*
 * Adds the commute_container_info_gathering_explain layout to the parent after the base address
 * container has inflated its own content.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.poibase.AddressParam
import host.Hosting

class CommuteInfoGatheringContainer(hostActivity: Hosting.HostActivity) : AddressContainer(hostActivity) {

    override fun inflateView(
        inflate: LayoutInflater,
        parent: LinearLayout,
        addressParam: AddressParam<*, *>
    ) {
        super.inflateView(inflate, parent, addressParam)
        // With a non-null root, inflate attaches the new view to parent as its last child, so it
        // appears after anything the super call added.
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }

}
