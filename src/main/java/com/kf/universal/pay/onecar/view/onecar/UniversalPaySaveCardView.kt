package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.kf.universal.pay.onecar.R

/** A times card that pays part of this and later trips. */
class UniversalPaySaveCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), ICardView {

    init {
        setText(R.string.universal_pay_save_card)
    }

    override fun getView(): View = this
}
