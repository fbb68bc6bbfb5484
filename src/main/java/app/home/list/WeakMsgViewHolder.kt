/*
 * Builds and binds a home-list card that shows a message's title, text and one button. The
 * companion's create inflates the layout, constructs the holder and styles it once. bindMessage
 * then copies the fields of a HomeMsg into the views and keeps the message for later clicks. A tap
 * on the button opens the message's bottom URL through Router, while a tap anywhere else on the
 * card passes the stored message to onCardJump. bindMessage must have run before the card can be
 * clicked.
 */
package app.home.list

import annotations.Exposed
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import background.BackgroundHelper
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.AppTools
import com.didi.sdk.tools.widgets.KfTextView
import shape.ShapeSpec

open class WeakMsgViewHolder(itemView: View) : HomeJumpViewHolder(itemView), View.OnClickListener {
    private val cardView: LinearLayout
    private val titleView: KfTextView
    private val contentView: KfTextView
    private val btn: KfTextView
    /**
     * Set only by bindMessage, so it stays null until the first bind.
     */
    private var msg: HomeMsg? = null

    init {
        cardView = itemView.findViewById(R.id.weak_msg_card_container)
        titleView = itemView.findViewById(R.id.weak_msg_title)
        contentView = itemView.findViewById(R.id.weak_msg_content)
        btn = itemView.findViewById(R.id.weak_msg_btn)
        // The button and the whole item share one onClick, which tells them apart by view id.
        btn.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.weak_msg_btn -> {
                // If any link in this chain is null (no message, no bottom, no URL), navigation is
                // skipped without error.
                msg?.mBottom?.mUrl?.let {
                    Router.getRouter().openUrl(AppTools.appContext(), it)
                }
            }
            itemView.id -> {
                onCardJump(msg!!)
            }
        }
    }

    // Themed text colours and backgrounds, only applied when the feature is enabled.
    fun applyCardStyle() {
        // Returning here leaves the colours and backgrounds from the inflated layout untouched.
        if (!AppInfoHolder.getInstance().isEnabled) return
        val ctx = AppContextHolder.getInstance().appContext
        titleView.setTextColor(ContextCompat.getColor(ctx, R.color.color_793F03))
        contentView.setTextColor(ContextCompat.getColor(ctx, R.color.color_793F03))
        btn.setTextColor(ContextCompat.getColor(ctx, R.color.color_793F03))
        val cardSpec = ShapeSpec.Builder()
                .cornerRadius(12)
                .strokeColor(ContextCompat.getColor(ctx, R.color.color_F7DDB7))
                .strokeWidth(1)
                .startColor(ContextCompat.getColor(ctx, R.color.color_FFF9E5))
                .endColor(ContextCompat.getColor(ctx, R.color.color_FEFCF7))
                .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .build()
        BackgroundHelper.setBackground(cardView, R.drawable.hh_home_shape_home_msg_card_bg, false, cardSpec)

        // The start and end colours are the same, so this gradient renders as a flat white fill
        // with a smaller corner radius than the card.
        val btnSpec = ShapeSpec.Builder()
                .cornerRadius(6)
                .strokeColor(ContextCompat.getColor(ctx, R.color.color_F7DDB7))
                .strokeWidth(1)
                .startColor(ContextCompat.getColor(ctx, R.color.white))
                .endColor(ContextCompat.getColor(ctx, R.color.white))
                .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .build()
        BackgroundHelper.setBackground(btn, R.drawable.hh_home_shape_bg_motorcade_click_view, false, btnSpec)
    }

    override fun bindMessage(msg: HomeMsg) {
        // Skip rebinding an equal message.
        if (this.msg == msg) return
        this.msg = msg
        titleView.text = msg.mTitle
        contentView.text = msg.mText
        // A missing or empty bottom text clears the text of an earlier bind of this holder.
        if (!TextUtils.isEmpty(msg.mBottom?.mText)) {
            btn.text = msg.mBottom?.mText
        } else {
            btn.text = ""
        }
    }

    companion object {
        @Exposed
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_weak_msg_cardview

        /**
         * Styling runs once when the holder is created, not on every bind, so a recycled holder
         * keeps it.
         */
        fun create(layoutInflater: LayoutInflater, group: ViewGroup?): HHHomeListAdapter.ViewHolder {
            return WeakMsgViewHolder(
                    layoutInflater.inflate(LAYOUT_ID, group, false)
            ).apply {
                applyCardStyle()
            }
        }
    }
}
