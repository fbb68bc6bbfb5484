/*
 * A text view that serves as the member-card goods card.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.kf.universal.pay.onecar.R

/** A membership with a discount on every trip. */
class UniversalPayMemberCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), ICardView {

    init {
        // This runs after the TextView constructor has read any XML attributes, so the fixed label
        // replaces text given in a layout.
        setText(R.string.universal_pay_member_card)
    }

    override fun getView(): View = this
}
