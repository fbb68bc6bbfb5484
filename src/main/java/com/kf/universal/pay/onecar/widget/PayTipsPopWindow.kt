package com.kf.universal.pay.onecar.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.dpToPx

/**
 * The pay page's tip under a view. Parts of the text in braces are shown bold, without the
 * braces: "Save {¥5} today".
 */
class PayTipsPopWindow(context: Context) : CommonPopWindow(context) {

    override fun getLayoutId(): Int = R.layout.universal_pay_tips_pop

    override fun getXOffset(anchor: View): Int = 0

    override fun getYOffset(anchor: View): Int = 4.dpToPx()

    override fun isOutsideTouchable(): Boolean = true

    override fun formatText(text: String): CharSequence {
        val builder = SpannableStringBuilder()
        var rest = text
        while (true) {
            val open = rest.indexOf('{')
            val close = if (open >= 0) rest.indexOf('}', open) else -1
            if (close < 0) {
                builder.append(rest)
                return builder
            }
            builder.append(rest, 0, open)
            val start = builder.length
            builder.append(rest, open + 1, close)
            builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            rest = rest.substring(close + 1)
        }
    }
}
