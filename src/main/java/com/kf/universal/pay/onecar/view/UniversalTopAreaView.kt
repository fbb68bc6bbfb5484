package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.ConstantKit
import com.kf.universal.pay.onecar.view.onecar.ICardView

/**
 * A fee or deduction row of the pay page: icon, name, amount, then a checkbox or a link arrow,
 * and under it the goods card of the row if it has one.
 */
class UniversalTopAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val icon = ImageView(context)
    val nameText = TextView(context)
    val feeText = TextView(context)
    val checkbox = ImageView(context)
    val arrow = ImageView(context)
    val cardContainer = FrameLayout(context)

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.addView(icon)
        row.addView(nameText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(feeText)
        row.addView(checkbox)
        row.addView(arrow)
        addView(row)
        addView(cardContainer)
        reset()
    }

    /**
     * Shows the item; hasUrl shows the link arrow instead of the checkbox. A save card row shows
     * its amount in the save card colour.
     */
    fun bind(item: UniversalViewModel.TotalFeeItem, hasUrl: Boolean, isSaveCard: Boolean) {
        ConstantKit.loadImage(context, item.iconUrl, icon)
        nameText.text = item.name
        feeText.text = item.value
        if (isSaveCard) {
            feeText.setTextColor(resources.getColor(R.color.universal_pay_save_card_fee))
        }
        arrow.visibility = if (hasUrl) View.VISIBLE else View.GONE
        checkbox.visibility = if (!hasUrl && item.isShowDeductionCheckbox) View.VISIBLE else View.GONE
    }

    fun setCardView(cardView: ICardView?) {
        cardContainer.removeAllViews()
        val view = cardView?.getView() ?: return
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        cardContainer.addView(view)
        cardContainer.visibility = View.VISIBLE
    }

    fun setCheckboxSelected(selected: Boolean) {
        checkbox.isSelected = selected
    }

    /** The click of the checkbox, or of the arrow on a link row. */
    fun setCheckboxOnClickListener(listener: OnClickListener?) {
        checkbox.setOnClickListener(listener)
        arrow.setOnClickListener(listener)
        if (listener == null) {
            checkbox.isClickable = false
            arrow.isClickable = false
        }
    }

    /** Back to an empty row, for reuse. */
    fun reset() {
        cardContainer.removeAllViews()
        cardContainer.visibility = View.GONE
        nameText.text = null
        feeText.text = null
        feeText.setTextColor(nameText.currentTextColor)
        checkbox.visibility = View.GONE
        arrow.visibility = View.GONE
    }
}
