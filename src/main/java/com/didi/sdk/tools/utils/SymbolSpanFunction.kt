/*
 * Binds a fixed pixel size into a (SpannableString, start, end) -> SpannableString function, so
 * callers can apply setSymbolFontSizePx without knowing the size.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

class SymbolSpanFunction(private val symbolFontSizeInPx: Float) :
    ((SpannableString, Int, Int) -> SpannableString) {
    override fun invoke(
        srcSpanNoEmpty: SpannableString,
        startIndex: Int,
        endIndex: Int
    ): SpannableString {
        return applySymbolSpan(srcSpanNoEmpty, startIndex, endIndex)
    }

    fun applySymbolSpan(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString = srcSpanNoEmpty.setSymbolFontSizePx(startIndex, endIndex, symbolFontSizeInPx)
}
