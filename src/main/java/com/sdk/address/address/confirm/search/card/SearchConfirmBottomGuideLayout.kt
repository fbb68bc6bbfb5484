package com.sdk.address.address.confirm.search.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi

/**
 * The confirm card under the search map: the address at the pin, the other POIs near it and the
 * confirm button. With nearby POIs listed the card is expanded, else collapsed.
 */
class SearchConfirmBottomGuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The address the confirm button confirms. */
    var confirmAddress: RpcPoi? = null
        private set

    var cardState = STATE_COLLAPSED
        private set

    private var stateListener: BottomCardStateChangeListener? = null
    private var itemClickListener: SearchConfirmItemCard.OnItemClickListener? = null

    /** The card's height that the map's best view keeps clear. */
    val guideBestViewCardHeight: Int
        get() = height

    fun setBottomCardStateChangeListener(listener: BottomCardStateChangeListener?) {
        stateListener = listener
    }

    fun setItemClickListener(listener: SearchConfirmItemCard.OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        val button = findViewById<Button>(R.id.confirm_guide_destination)
        button.isClickable = clickableAndEnable
        button.isEnabled = clickableAndEnable
    }

    fun showConfirmCard(result: CommonAddressResult?, isConfirmDestination: Boolean) {
        val poi = result?.rpcPoi
        confirmAddress = poi
        findViewById<TextView>(R.id.confirm_guide_title).text = poi?.base_info?.displayname
        findViewById<TextView>(R.id.confirm_guide_address).text = poi?.base_info?.address
        val items = findViewById<LinearLayout>(R.id.confirm_guide_items)
        items.removeAllViews()
        // A dragged pin confirms where it points; otherwise the other POIs around are offered.
        if (!isConfirmDestination) {
            result?.poiList?.filter { it !== poi && it.base_info?.poi_id != poi?.base_info?.poi_id }
                ?.take(MAX_ITEMS)
                ?.forEach { other ->
                    val card = SearchConfirmItemCard(context)
                    card.bind(other, itemClickListener)
                    items.addView(card)
                }
        }
        items.visibility = if (items.childCount > 0) View.VISIBLE else View.GONE
        setState(if (items.childCount > 0) STATE_EXPANDED else STATE_COLLAPSED)
    }

    private fun setState(newState: Int) {
        val oldState = cardState
        if (oldState == newState) {
            return
        }
        cardState = newState
        stateListener?.onCardStateChanged(oldState, newState, height)
    }

    interface BottomCardStateChangeListener {
        fun onCardStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onCardOffset(offset: Float)
    }

    companion object {
        const val STATE_COLLAPSED = 1
        const val STATE_EXPANDED = 2
        const val MAX_ITEMS = 3
    }
}
