package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Sets the text size, in pixels, of the range it covers (a currency or unit symbol beside a
 * number, say).
 */
class SymbolFontSizeSpan(private val textSizePx: Float) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSize = textSizePx
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.textSize = textSizePx
    }
}
