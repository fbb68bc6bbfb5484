/*
 * One row of the common-address settings, made of a title, the saved address and a menu button.
 * setup fixes the row's type and listener, and setPoi shows either an address or the unset prompt.
 * A tap on the row reports onClickToSet only while no address is set. The menu button is visible
 * only when an address is set and reports onClickMenu. Both callbacks carry the row's type.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * A home (type 3) or company (type 4) row of the common address settings: the title, the saved
 * address and a menu button. A row with no address asks to set one when tapped.
 */
class HomeCompanyItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleText = TextView(context)
    val addressText = TextView(context)
    val menuButton = TextView(context)

    /**
     * Stays 0 until setup. Clicks before setup find no listener and do nothing.
     */
    private var itemType = 0
    private var listener: Listener? = null
    var poi: RpcCommonPoi? = null
        private set

    init {
        orientation = HORIZONTAL
        addView(titleText)
        addView(addressText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        menuButton.setText(R.string.poi_one_address_more)
        addView(menuButton)
        setOnClickListener {
            if (poi == null) {
                listener?.onClickToSet(itemType)
            }
        }
        menuButton.setOnClickListener { listener?.onClickMenu(itemType) }
    }

    fun setup(itemType: Int, listener: Listener) {
        this.itemType = itemType
        this.listener = listener
        // Any type other than 3 gets the company title.
        titleText.setText(if (itemType == 3) R.string.common_address_home else R.string.common_address_company)
        // setup always leaves the row unset, so an address has to be given afterwards through
        // setPoi.
        setPoi(null)
    }

    fun setPoi(poi: RpcCommonPoi?) {
        this.poi = poi
        if (poi == null) {
            addressText.setText(R.string.poi_one_address_to_set)
            menuButton.visibility = GONE
        } else {
            addressText.text = poi.displayName
            menuButton.visibility = VISIBLE
        }
    }

    interface Listener {
        fun onClickMenu(itemType: Int)
        fun onClickToSet(itemType: Int)
    }
}
