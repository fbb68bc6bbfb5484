/*
 * A RecyclerView adapter that shows one UniversalTopAreaView per fee item and wires each row to
 * the payment flow. On each bind it clears the recycled view, attaches the shared card view when
 * the card type and the item's channelId match, and then takes one of two paths. If the item has a
 * deduction URL, a click opens that URL; otherwise a checkbox adds or removes the deduction.
 * Clicks and selections are sent as UniversalMainPayIntent values to the optional PublishSubject,
 * and nothing is sent until setPublishSubject supplies one. The setters only store values that are
 * read at bind time, and only setItems triggers a rebind.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

class UniversalTopAreaAdapter(
    val context: Context,
    private var items: List<UniversalViewModel.TotalFeeItem> = emptyList()
) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    /**
     * The single card view instance given to each holder whose item matches goodsCardType; it is
     * set together with that type in setPayGoodsView.
     */
    private var payGoodsView: ICardView? = null
    private var goodsCardType: Int = 0
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * Added to the deduction URL as use_reward; defaults to 1.
     */
    private var useReward: Int = 1

    /**
     * When true, neither the URL click nor the checkbox is wired, so the row is display-only.
     */
    private var showConfirmArrivalStyle = false
    /**
     * Added to the deduction URL as use_save_card; defaults to 1.
     */
    private var useTimesCard = 1
    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        // Holders are recycled, so this runs first to clear the previous item's listeners and
        // checkbox state.
        clearTopAreaView(holder.topAreaView)
        val item = items[position]
        // goodsCardType 0, the default, matches no branch, so no card is attached. Each as? yields
        // null when payGoodsView is a different card class.
        when (goodsCardType) {
            SAVE_CARD_TYPE -> {
                if (item.channelId == 119) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPaySaveCardView)
                }
            }
            DISCOUNT_PACKAGE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPayDiscountPackageView)
                }
            }
            MEMBER_CARD_TYPE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPayMemberCardView)
                }
            }
        }
        // Items with a deduction URL open it on click; otherwise a checkbox toggles the deduction
        if (!TextUtils.isEmpty(item.deductionURL) && !showConfirmArrivalStyle) {
            holder.topAreaView.bind(item, true, goodsCardType == SAVE_CARD_TYPE)
            holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                // Picks the separator from the existing query. For example, "path" becomes
                // "path?use_reward=1&use_save_card=1", while "path?a=b" becomes
                // "path?a=b&use_reward=1&use_save_card=1".
                val url =
                    item.deductionURL + (if (item.deductionURL.contains("?")) "&" else "?") +
                        "use_reward=${useReward}&use_save_card=${useTimesCard}"
                publishSubject?.onNext(UniversalMainPayIntent.DeductionClick(url))
                OmegaUtils.trackEvent(
                    "kf_pay_deduction_ck",
                    mapOf(
                        "deduction_channel" to item.channelId,
                        "deduction_status" to item.status,
                        "brand_coupon_id" to item.couponId,
                        "deduction_id" to item.deductionId
                    )
                )
            })
        } else {
            holder.topAreaView.bind(item, false, goodsCardType == SAVE_CARD_TYPE)
            if (item.isShowDeductionCheckbox && !showConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(item.deductionStatus == 1)
                // Runs on every bind of a preselected item, including rebinds after scrolling or
                // setItems, so the add intent can be sent more than once.
                if (item.deductionStatus == 1) {
                    addDeduction(item)
                }
                holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                    // Inverts the item's stored deductionStatus. The item is not changed here, so
                    // repeated clicks give the same value until new items arrive.
                    val selectStatus = item.deductionStatus != 1
                    if (selectStatus) {
                        addDeduction(item)
                    } else {
                        removeDeduction(item)
                    }
                    publishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(item.channelId, selectStatus))
                    OmegaUtils.trackEvent(
                        "kf_pay_deduction_ck",
                        mapOf(
                            "deduction_channel" to item.channelId,
                            "deduction_status" to item.status,
                            "brand_coupon_id" to item.couponId,
                            "deduction_id" to item.deductionId,
                            "select_status" to selectStatus

                        )
                    )
                })
            }
        }
        // The exposure event fires on every bind, recycled rebinds included.
        OmegaUtils.trackEvent(
            "kf_pay_deduction_sw",
            mapOf(
                "deduction_channel" to item.channelId,
                "deduction_status" to item.status,
                "brand_coupon_id" to item.couponId,
                "deduction_id" to item.deductionId
            )
        )
    }

    private fun clearTopAreaView(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)
        topAreaView.reset()
    }

    /**
     * Only channels 119 and 177 send an intent; other channels do nothing. Channel 119 selects a
     * times card by deductionId, and channel 177 adds the channel id.
     */
    private fun addDeduction(item: UniversalViewModel.TotalFeeItem) {
        when (item.channelId) {
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(item.deductionId))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.AddChannelID(item.channelId))
            }
        }
    }

    /**
     * Mirrors addDeduction. For channel 119 it sends an empty id to clear the times card
     * selection.
     */
    private fun removeDeduction(item: UniversalViewModel.TotalFeeItem) {
        when (item.channelId) {
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.RemoveChannelID(item.channelId))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TopAreaViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return TopAreaViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.universal_top_area_item, parent, false))
    }

    class TopAreaViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val topAreaView: UniversalTopAreaView =
            itemView.findViewById(R.id.top_area_view)
    }

    /**
     * Replaces the whole list and rebinds every row, which sends the bind-time intents and events
     * again.
     */
    fun setItems(items: List<UniversalViewModel.TotalFeeItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setUseTimesCard(useTimesCard: Int) {
        this.useTimesCard = useTimesCard
    }

    fun setUseReward(useReward: Int) {
        this.useReward = useReward
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    fun setShowConfirmArrivalStyle(isShow: Boolean) {
        showConfirmArrivalStyle = isShow
    }

    /**
     * type is compared against the companion constants; any other value attaches no card.
     */
    fun setPayGoodsView(payGoodsView: ICardView, type: Int) {
        this.payGoodsView = payGoodsView
        goodsCardType = type
    }

    companion object {
        /**
         * Card type codes matched against goodsCardType in onBindViewHolder. The save card type
         * also sets bind's third argument to true.
         */
        const val SAVE_CARD_TYPE = 1
        const val MEMBER_CARD_TYPE = 7
        const val DISCOUNT_PACKAGE = 11
    }
}
