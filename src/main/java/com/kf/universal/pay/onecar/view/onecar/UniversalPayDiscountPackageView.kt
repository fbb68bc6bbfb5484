/*
 * A text view that serves as the discount-package goods card, with a fixed label.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.kf.universal.pay.onecar.R

/** A package of discounts for this and later trips. */
class UniversalPayDiscountPackageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), ICardView {

    init {
        setText(R.string.universal_pay_discount_package)
    }

    /**
     * The card is its own view, so callers add this text view directly.
     */
    override fun getView(): View = this
}
