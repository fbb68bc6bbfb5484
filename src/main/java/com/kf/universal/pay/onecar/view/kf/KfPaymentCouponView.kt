/*
 * Shows a vertical list of fee and deduction rows and turns taps on them into intents on a shared
 * PublishSubject, into URL callbacks and into tracking events. bindCoupons hands the list to the
 * inner adapter, and each holder reads one TotalFeeItem. Rows with a deduction checkbox publish
 * channel intents through dispatchChannelIntent, and rows with a deductionURL show an arrow and
 * pass that URL to the stored callback. The subject and the goods view are read at bind and click
 * time, so setPublishSubject and setGoodsView must be called before rows bind for them to take
 * effect. A single goods view is moved into the row for channel 110.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.util.ConstantKit
import io.reactivex.subjects.PublishSubject

class KfPaymentCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Set by bindCoupons, and called by arrow rows with their deductionURL.
     */
    private var mItemClickCallback: ((url: String) -> Unit)? = null
    private val mAdapter = PaymentCouponAdapter()

    /**
     * A single shared view that sits in at most one row at a time, because a View can have only
     * one parent.
     */
    private var mGoodsView: View? = null
    /**
     * While this is null, every onNext below is skipped by the safe call, so no intents reach
     * anyone.
     */
    private var mPublishSubject: PublishSubject<UniversalMainPayIntent>? = null

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun setGoodsView(goodsView: View?) {
        mGoodsView = goodsView
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        mPublishSubject = publishSubject
    }

    /**
     * Only channels 119 and 177 map to intents here, and any other channelId publishes nothing.
     * For example, channel 177 with isAdd false sends RemoveChannelID(177).
     */
    private fun dispatchChannelIntent(item: UniversalViewModel.TotalFeeItem, isAdd: Boolean) {
        when(item.channelId) {
            119 -> {
                // 次卡：选中时传入抵扣 ID，取消时传空
                mPublishSubject?.onNext(UniversalMainPayIntent.TimesCardID(if (isAdd) item.deductionId else ""))
            }

            177 -> {
                // 按选中状态添加或移除该渠道 ID
                val channelId = item.channelId
                mPublishSubject?.onNext(
                    if (isAdd) UniversalMainPayIntent.AddChannelID(channelId)
                    else UniversalMainPayIntent.RemoveChannelID(channelId)
                )
            }
        }
    }

    /**
     * setData sends no change notice, so setAdapter is what makes the list rebind from the new
     * data. The new callback replaces any earlier one.
     */
    fun bindCoupons(list: List<UniversalViewModel.TotalFeeItem>, callback: ((url: String) -> Unit)) {
        mItemClickCallback = callback
        mAdapter.setData(list)
        setAdapter(mAdapter)
    }

    inner class PaymentCouponAdapter : Adapter<PaymentCouponViewHolder>() {

        private var mDataList: List<UniversalViewModel.TotalFeeItem>? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PaymentCouponViewHolder {
            LayoutInflater.from(parent.context).run {
                return PaymentCouponViewHolder(inflate(R.layout.kf_payment_coupon_item_view, parent, false))
            }
        }

        /**
         * With no data set yet, the list is empty.
         */
        override fun getItemCount(): Int = mDataList?.size ?: 0

        override fun onBindViewHolder(holder: PaymentCouponViewHolder, position: Int) {
            // A position out of range gives null, which bind ignores, so the holder keeps its old
            // contents. The tracking call below still runs, with every field null, and it fires on
            // every bind, so a row scrolled back into view is reported again.
            val item = if (position in 0 until itemCount) mDataList?.get(position) else null
            holder.bind(item)
            // 上报埋点
            trackDeductionSwitch(item)
        }

        fun setData(list: List<UniversalViewModel.TotalFeeItem>) {
            mDataList = list
        }
    }

    inner class PaymentCouponViewHolder(itemView: View) : ViewHolder(itemView) {

        private val mGoodsContainer: FrameLayout = itemView.findViewById(R.id.item_goods_container)
        private val mIcon: ImageView = itemView.findViewById(R.id.item_coupon_icon)
        private val mTitle: TextView = itemView.findViewById(R.id.item_coupon_title)
        private val mIvTag: ImageView = itemView.findViewById(R.id.item_coupon_tag)
        private val mFee: TextView = itemView.findViewById(R.id.item_coupon_fee)
        private val mIvCheckBox: ImageView = itemView.findViewById(R.id.item_coupon_select)
        private val mIvArrow: ImageView = itemView.findViewById(R.id.item_coupon_arrow)

        /**
         * Resets the click listener and arrow, fills in the text and icons, then sets the row up
         * with a checkbox, with an arrow or with neither, and finally shows or hides the goods
         * container.
         */
        fun bind(itemData: UniversalViewModel.TotalFeeItem?) {
            if (itemData == null) {
                return
            }
            // A recycled holder drops the previous row's click and arrow first.
            itemView.setOnClickListener(null)
            mIvArrow.visibility = INVISIBLE
            ConstantKit.loadImage(itemView.context, itemData.iconUrl, mIcon)
            ConstantKit.loadImage(itemView.context, itemData.tagIcon, mIvTag)
            mTitle.text = itemData.name
            mFee.text = itemData.value

            if (itemData.isShowDeductionCheckbox) {
                mIvCheckBox.visibility = VISIBLE
                // 当前勾选状态
                val selected = itemData.isSelected
                mIvCheckBox.isSelected = selected
                // 默认勾选时同步一次渠道状态
                if (selected) {
                    // This runs on every bind of a selected row, so the add intent is sent again
                    // each time that row is rebound.
                    dispatchChannelIntent(itemData, true)
                }
                itemView.setOnClickListener {
                    // toState is the inverse of isSelected as read at this bind. For example,
                    // isSelected true gives toState false, so channel 119 sends TimesCardID with
                    // an empty id, followed by CheckBoxClick(119, false).
                    val toState = !selected // 默认勾选变为勾去；默认未勾选变为勾选
                    dispatchChannelIntent(itemData, toState)
                    mPublishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(itemData.channelId, toState))
                    // 埋点上报勾选状态变化
                    trackDeductionCheck(itemData, toState)
                }
            } else {
                // 是否配置了跳转，有配置才显示箭头
                mIvCheckBox.visibility = INVISIBLE
                // A blank URL, such as one made only of spaces, counts as none, and no click
                // listener is set.
                if (itemData.deductionURL.isNullOrBlank()) {
                    mIvArrow.visibility = INVISIBLE
                } else {
                    mIvArrow.visibility = VISIBLE
                    itemView.setOnClickListener {
                        // The click event that follows sends select_status as null, because these
                        // rows have no checkbox.
                        mItemClickCallback?.invoke(itemData.deductionURL)
                        // 埋点上报点击
                        trackDeductionCheck(itemData)
                    }
                }
            }

            // 渠道 110 且设置了商品视图时，在条目内展示该视图
            if (itemData.channelId == 110 && mGoodsView != null) {
                mGoodsContainer.run {
                    // Clears whatever this container held before, so the goods view is its only
                    // child.
                    removeAllViews()
                    // A View can have only one parent, so mGoodsView leaves the holder it was in
                    // before.
                    (mGoodsView?.parent as? ViewGroup)?.removeView(mGoodsView)
                    addView(mGoodsView, RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    visibility = VISIBLE
                }
            } else {
                // GONE rather than INVISIBLE, so rows without goods take no space for the
                // container.
                mGoodsContainer.visibility = GONE
            }
        }
    }

    /**
     * Fires the switch event for each bound row. With a null item, every value in the map is null.
     */
    private fun trackDeductionSwitch(item: UniversalViewModel.TotalFeeItem?) {
        @Suppress("SpellCheckingInspection")
        OmegaUtils.trackEvent("kf_pay_deduction_sw",
            mapOf(
                "deduction_channel" to item?.channelId,
                "deduction_status" to item?.status,
                "brand_coupon_id" to item?.couponId,
                "deduction_id" to item?.deductionId
            )
        )
    }

    /**
     * isCurSelect defaults to null for arrow clicks, so select_status has a value only for
     * checkbox clicks.
     */
    private fun trackDeductionCheck(item: UniversalViewModel.TotalFeeItem, isCurSelect: Boolean? = null) {
        @Suppress("SpellCheckingInspection")
        OmegaUtils.trackEvent("kf_pay_deduction_ck",
            mapOf(
                "deduction_channel" to item.channelId,
                "deduction_status" to item.status,
                "brand_coupon_id" to item.couponId,
                "deduction_id" to item.deductionId,
                "select_status" to isCurSelect
            )
        )
    }
}
