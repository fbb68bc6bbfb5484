/*
 * A LinearLayout that inflates search_bottom_layout and wraps one SearchConfirmBottomGuideLayout
 * card, relaying the card's state changes, drag offsets, item clicks and confirm-button clicks to
 * a single OnDestinationBottomLayoutListener. The listener is set separately, and every relay uses
 * a safe call, so events that arrive before it is set are dropped. showConfirmCard makes this
 * layout and the card visible and re-enables the confirm button. hideConfirmCard hides only the
 * card.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.address.address.confirm.search.card.SearchConfirmItemCard
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    private var poiSelectParam: PoiSelectParam<*, *>? = null

    //引导目的地拖拽卡片
    private val bottomGuideConfirmCard: SearchConfirmBottomGuideLayout

    /**
     * Null until setOnDestinationBottomLayoutListener is called; each relay in init reads this
     * field when the event fires, so a later replacement takes effect without re-registering the
     * card callbacks.
     */
    private var onDestinationBottomLayoutListener: OnDestinationBottomLayoutListener? = null

    init {
        // With attachToRoot set to true, the returned view is this layout itself, so the lookup
        // below searches its inflated children.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.search_bottom_layout, this, true)
        bottomGuideConfirmCard =
            view.findViewById<View>(R.id.search_guide_confirm_layout) as SearchConfirmBottomGuideLayout
        bottomGuideConfirmCard.setBottomCardStateChangeListener(object :
            SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onCardStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                onDestinationBottomLayoutListener?.onCardStateChanged(oldState, newState, cardHeight)
            }

            override fun onCardOffset(offset: Float) {
                onDestinationBottomLayoutListener?.onCardOffset(offset)
            }
        })

        // The confirm button is found inside the card, and a click passes along the card's
        // confirmAddress as it is at that moment.
        bottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination)
            .setOnClickListener { onConfirmButtonClick() }
        bottomGuideConfirmCard.setItemClickListener(object : SearchConfirmItemCard.OnItemClickListener {
            override fun onItemClick(poi: RpcPoi?) {
                onDestinationBottomLayoutListener?.onGuidePoiClick(poi)
            }
        })
    }

    private fun onConfirmButtonClick() {
        onDestinationBottomLayoutListener?.onConfirmClick(bottomGuideConfirmCard.confirmAddress)
    }

    /**
     * Computed from layout bounds, so it is 0 until the card has been laid out.
     */
    val confirmCardHeight: Int
        get() = bottomGuideConfirmCard.bottom - bottomGuideConfirmCard.top

    val guideBestViewCardHeight: Int
        get() = bottomGuideConfirmCard.guideBestViewCardHeight

    /**
     * 显示引导目的地和确认目的地卡片
     */
    fun showConfirmCard(isConfirmDestination: Boolean, commonAddress: CommonAddressResult?) {
        this.visibility = View.VISIBLE
        bottomGuideConfirmCard.visibility = View.VISIBLE
        bottomGuideConfirmCard.showConfirmCard(commonAddress, isConfirmDestination)
        // Runs on every show, so a button disabled earlier through
        // setConfirmButtonClickableAndEnable(false) becomes clickable again.
        setConfirmButtonClickableAndEnable(true)
    }

    fun hideConfirmCard() {
        // Only the card is set to GONE; the visibility of this layout stays unchanged.
        bottomGuideConfirmCard.visibility = View.GONE
    }

    fun setOnDestinationBottomLayoutListener(listener: OnDestinationBottomLayoutListener?) {
        onDestinationBottomLayoutListener = listener
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        bottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    interface OnDestinationBottomLayoutListener {
        fun onConfirmClick(rpcPoi: RpcPoi?)

        //引导气泡交互：选择Poi点
        fun onGuidePoiClick(rpcPoi: RpcPoi?)

        //气泡状态切换回调方法
        fun onCardStateChanged(oldState: Int, newState: Int, bottomHeight: Int)
        fun onCardOffset(vOffest: Float)
    }
}
