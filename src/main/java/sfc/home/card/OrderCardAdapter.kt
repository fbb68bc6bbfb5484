/*
 * Binds order-card items into a multitype RecyclerView list. The adapter builds each holder from
 * an inflated card binding and hands it the invite and card-click callbacks plus the optional
 * travel id, and each bind fills the card from the item's order. Address rows are sized after
 * their first layout by one-shot global layout listeners, so a long address is clipped before its
 * distance text is. Clicks are debounced, forwarded to the callbacks, then reported to the tracker
 * with parameters built from the travel id and order id.
 */
package sfc.home.card

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cards.SfcCardItems
import com.didi.sdk.business.api.SdkConfigHolder
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.tools.bindText
import com.didi.sdk.foundation.tools.colorOrResource
import com.didi.sdk.foundation.tools.gradientBackground
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.color
import com.didi.sdk.tools.utils.ktx.dimenPx
import databinding.SfcOrderCardBinding
import kotlin.math.min
import me.drakeet.multitype.ItemViewBinder

/**
 * The two callbacks reach every holder unchanged; travelId only changes the tracking parameters.
 */
class OrderCardAdapter(
    private val inviteBlock: (SFCOrderResponse.Order?, BroadOrderCheatModel?) -> Unit,
    private val cardClickBlock: (SFCOrderResponse.Order?) -> Unit,
    private val travelId: String? = null
) : ItemViewBinder<SfcCardItems.Item, OrderCardAdapter.OrderCardViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderCardViewHolder {
        return OrderCardViewHolder(
            binding = SfcOrderCardBinding.inflate(inflater, parent, false),
            inviteBlock = inviteBlock,
            cardClickBlock = cardClickBlock,
            travelId = travelId
        )
    }

    override fun onBindViewHolder(holder: OrderCardViewHolder, item: SfcCardItems.Item) {
        // The position passed on decides the top margin below: only position 0 gets it, and every
        // later position gets none.
        holder.bind(item, holder.absoluteAdapterPosition)
    }


    class OrderCardViewHolder(
        private val binding: SfcOrderCardBinding,
        private val inviteBlock: (SFCOrderResponse.Order?, BroadOrderCheatModel?) -> Unit,
        private val cardClickBlock: (SFCOrderResponse.Order?) -> Unit,
        private val travelId: String?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: SfcCardItems.Item, position: Int) = with(binding) {
            tvInviteBtn.setOrderId(data.order?.route?.orderId)
            tvMatchText.bindText(data.order?.match?.text)
            tvDepartureTime.text = data.order?.departure?.time

            // Missing route parts become empty strings, so the width math always measures a
            // string; an empty distance measures 0 wide.
            val fromAddr = data.order?.route?.fromAddress ?: ""
            val fromDistAddr = data.order?.route?.fromDist ?: ""
            // Once laid out, cap the address width so the distance text keeps its room.
            llFromAddress.let {
                // The listener removes itself before doing any work, so it applies the width once,
                // after the next layout pass, and not on every later layout.
                it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        tvFromAddress.apply {
                            val baseParams = layoutParams
                            val disLen = tvFromDist.paint.measureText(fromDistAddr).toInt()
                            // Example: a row 300px wide, a spacing of 36px and a distance text
                            // 200px wide give min(200, 150) = 150, so 300 - 36 - 150 = 114px is
                            // left for the address. The distance never claims more than half the
                            // row.
                            val availableWidth = it.width - ADDRESS_SPACE_WIDTH -
                                    min(disLen, it.width / 2)
                            // A short address keeps its own measured width, so it never stretches
                            // past its text. A long one is capped at the available width.
                            baseParams.width = min(tvFromAddress.paint.measureText(fromAddr).toInt(),
                                availableWidth)
                            layoutParams = baseParams
                        }
                    }
                })
            }
            // The texts are set at once; the listener only narrows the address view later, once
            // the row has a width.
            tvFromAddress.text = fromAddr
            tvFromDist.text = fromDistAddr

            val toDist: String = data.order?.route?.toDist ?: ""
            val toAddr: String = data.order?.route?.toAddress ?: ""
            // Same sizing as the departure row, using the destination's own address and distance
            // texts.
            llToAddress.let {
                it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        tvToAddress.apply {
                            val baseParams = layoutParams
                            val disLen = tvToDist.paint.measureText(toDist).toInt()
                            val availableWidth = it.width - ADDRESS_SPACE_WIDTH -
                                    min(disLen, it.width / 2)
                            baseParams.width = min(tvToAddress.paint.measureText(toAddr).toInt(),
                                availableWidth)
                            layoutParams = baseParams
                        }
                    }
                })
            }
            // The shown text is taken straight from the order, so a null address stays null, while
            // its width above was measured from the empty-string fallback.
            tvToAddress.text = data.order?.route?.toAddress
            tvToDist.text = toDist

            tvPayPrice.text = TextUtil.styledPrice(data.order?.price?.text, 17, color(R.color.color_FA6528), true)
            tvInviteBtn.text = data.order?.invite?.text

            root.apply {
                // The margin is set on every bind because holders are recycled. A holder reused at
                // position 0 must get the margin back, and one reused lower down must drop it.
                layoutParams = layoutParams?.let { params ->
                    (params as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin = if (position > 0) 0 else dimenPx(R.dimen._10_dp)
                    }
                }
            }
            // The tags are copied into a new list; missing tags give an empty one.
            tflTagFlowLayout.setTagList(ArrayList(data.order?.tags ?: emptyList()))
            val topRightTag = data.order?.topRightTag
            // The tag shows only when it exists and its show flag is set. Both branches set
            // visibility and the title margin, so a recycled holder never keeps the previous
            // card's tag.
            if (topRightTag != null && topRightTag.show) {
                topRightTag.apply {
                    (cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = dimenPx(R.dimen._25_dp)
                    }
                    tvTopRightTag.visibility = View.VISIBLE
                    val cornerRadius = dimenPx(R.dimen._16_dp)
                    // Each tag color is passed with a resource color as the fallback.
                    val startColor = colorOrResource(startColor, R.color.color_FEF2E9)
                    val endColor = colorOrResource(endColor, R.color.color_FEF2E9)
                    val textColor = colorOrResource(textColor, R.color.color_white)
                    tvTopRightTag.text = text
                    tvTopRightTag.setTextColor(textColor)
                    tvTopRightTag.background = gradientBackground(GradientDrawable(),
                        startColor, endColor, GradientDrawable.Orientation.LEFT_RIGHT, 0f, cornerRadius.toFloat(), 0f, dimenPx(R.dimen._8_dp).toFloat())
                }
            } else {
                tvTopRightTag.visibility = View.GONE
                (cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = dimenPx(R.dimen._15_dp)
                }
            }

            // The listeners are bound again on each bind, so a click always refers to the item
            // bound last and not to one from earlier.
            bindClickListeners(data)
        }

        private fun bindClickListeners(item: SfcCardItems.Item) = with(binding) {
            tvInviteBtn.setOnClickListener { onInviteClick(item) }
            root.setOnClickListener { onCardClick(item) }
        }

        private fun onInviteClick(data: SfcCardItems.Item) {
            // A fast repeat tap is dropped entirely: neither the callback nor the tracking event
            // runs.
            if (ClickUtils.isFastClick()) {
                return
            }
            // The cheat model is read from the button at click time; the button got the order id
            // during bind.
            inviteBlock(data.order, binding.tvInviteBtn.cheatModel)
            SdkConfigHolder.getTracker().trackEvent("hh_sfc_ordercard_invite_ck", buildTrackingParams(data))
        }

        private fun onCardClick(data: SfcCardItems.Item) {
            if (ClickUtils.isFastClick()) {
                return
            }
            cardClickBlock(data.order)
            SdkConfigHolder.getTracker().trackEvent("hh_sfc_ordercard_ck", buildTrackingParams(data))
        }

        private fun buildTrackingParams(item: SfcCardItems.Item): Map<String, Any?> {
            return mapOf(
                "travel_id" to travelId,
                "order_id" to item.order?.route?.orderId,
                "page" to if(TextUtil.isEmpty(travelId)) "sfc_home" else "sfc_join_order"
            )
        }
    }

    companion object {
        /**
         * The pixel size is resolved once, when the companion is first used, and is then shared by
         * every holder.
         */
        private val ADDRESS_SPACE_WIDTH = dimenPx(R.dimen._18_dp)
    }
}
