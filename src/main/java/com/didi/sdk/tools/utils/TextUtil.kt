package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

object TextUtil {

    /** The placeholder that [formatText] fills. */
    const val CHANNEL_PLACEHOLDER = "%s"

    /** True for null or "". */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Equal texts, with null equal only to null. */
    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b

    /**
     * The text with each placeholder replaced by the channel (or app name); null gives "".
     */
    @JvmStatic
    fun formatText(source: String?, channel: String?): String =
        source?.replace(CHANNEL_PLACEHOLDER, channel ?: "") ?: ""

    /**
     * Scales the part after the marker at [index] (the decimals and the unit of a price) by
     * [scale].
     */
    @JvmStatic
    fun buildRelativeSizeText(text: String, index: Int, marker: String, scale: Float): SpannableString {
        val result = SpannableString(text)
        val start = index + marker.length
        if (index >= 0 && start < text.length) {
            result.setSpan(RelativeSizeSpan(scale), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    /**
     * Colours the parts inside 《》 (the names of agreements) with [color].
     */
    @JvmStatic
    fun highlight(text: String?, @ColorInt color: Int): CharSequence {
        val result = SpannableStringBuilder(text ?: "")
        var start = result.indexOf("《")
        while (start >= 0) {
            val end = result.indexOf("》", start)
            if (end < 0) break
            result.setSpan(ForegroundColorSpan(color), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = result.indexOf("《", end)
        }
        return result
    }

    /**
     * The price in [color], its figures at [numberSizeDp] dp and, when [bold], in bold.
     */
    @JvmStatic
    fun styledPrice(price: String?, numberSizeDp: Int, @ColorInt color: Int, bold: Boolean): CharSequence {
        val text = price ?: ""
        val result = SpannableString(text)
        if (text.isEmpty()) return result
        result.setSpan(ForegroundColorSpan(color), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start = text.indexOfFirst { it.isDigit() }
        if (start >= 0) {
            var end = start
            while (end < text.length && (text[end].isDigit() || text[end] == '.')) end++
            result.setSpan(AbsoluteSizeSpan(numberSizeDp, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bold) {
                result.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return result
    }

    /** Bolds the first occurrence of [part]. */
    @JvmStatic
    fun applyTextStyle(text: Spannable, part: String) {
        val start = text.indexOf(part)
        if (part.isEmpty() || start < 0) return
        text.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Sets the first occurrence of [part] to [sizePx] pixels. */
    @JvmStatic
    fun applyTextSizeSpan(text: Spannable, part: String, sizePx: Float) {
        val start = text.lastIndexOf(part)
        if (part.isEmpty() || start < 0) return
        text.setSpan(AbsoluteSizeSpan(sizePx.toInt()), start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
