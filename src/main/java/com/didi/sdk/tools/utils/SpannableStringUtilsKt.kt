/*
 * Each extension attaches one style span to a SpannableString over the range from startIndex up
 * to, but not including, endIndex, and returns the same instance so calls can be chained.
 * SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the range start takes the style, while
 * text inserted at the end does not. isEmptyText just delegates to TextUtil.isEmpty.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import spans.SymbolFontSizeSpan

/**
 * 是否为空文本
 */
fun CharSequence?.isEmptyText(): Boolean = TextUtil.isEmpty(this)

/**
 * 设置相对字体大小
 */
fun SpannableString.setRelativeSize(startIndex: Int, endIndex: Int, scale: Float): SpannableString {
    // setSpan throws if endIndex is before startIndex or past the text length.
    setSpan(RelativeSizeSpan(scale), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    // The receiver itself is returned, so s.setBold(0, 2).setForegroundColor(0, 2, c) styles one
    // string.
    return this
}

/**
 * 设置绝对字体大小
 * @param symbolFontSize 字体大小
 * @param isDp 如果为true,表示前面的字体大小单位为dip,否则为像素
 */
fun SpannableString.setAbsoluteSize(startIndex: Int, endIndex: Int, symbolFontSize: Int, isDp:Boolean = false): SpannableString {
    // With isDp false, the default, a size of 14 means 14 pixels; with true, 14 dp.
    setSpan(AbsoluteSizeSpan(symbolFontSize,isDp), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 设置粗体
 */
fun SpannableString.setBold(startIndex: Int, endIndex: Int): SpannableString {
    setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
/**
 * 使用一个新的前景色
 */
fun SpannableString.setForegroundColor(startIndex: Int, endIndex: Int, @ColorInt color: Int): SpannableString {
    setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 设置符号的字体大小（像素）
 */
fun SpannableString.setSymbolFontSizePx(startIndex: Int, endIndex: Int, symbolFontSizeInPx: Float): SpannableString {
    setSpan(SymbolFontSizeSpan(symbolFontSizeInPx), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
