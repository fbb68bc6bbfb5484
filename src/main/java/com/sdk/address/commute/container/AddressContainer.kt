package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.AddressParam
import host.Hosting

/**
 * One section of the address settings page. The host adds each section's views to its column,
 * passes activity results and back presses on, and ends each section with the page.
 */
abstract class AddressContainer(val hostActivity: Hosting.HostActivity) {

    protected var addressParam: AddressParam<*, *>? = null
        private set

    /** Adds the section's views to parent; the base adds the gap that starts each section. */
    open fun inflateView(inflater: LayoutInflater, parent: LinearLayout, param: AddressParam<*, *>) {
        addressParam = param
        val gap = View(parent.context)
        parent.addView(gap, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            AddressUtils.dp2px(parent.context, SECTION_GAP_DP)))
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    open fun onDestroyView() {
    }

    /** True when the section handled the back press. */
    open fun onBackPressed(): Boolean = false

    companion object {
        const val SECTION_GAP_DP = 12f
    }
}
