package com.didi.sdk.business.core.sfc.pre

import androidx.fragment.app.Fragment

/**
 * The base of the page before a carpool trip starts.
 */
open class SFCBaseTravelBeforeDetailFragment : Fragment() {

    open fun logTag(): String = "SFCTravelBeforeDetail"

    /** Closes the page: pops it, or ends its screen when it is the screen's only page. */
    fun finish() {
        val manager = parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            activity?.finish()
        }
    }
}
