/*
 * Extensions turn dp numbers into pixels, resource ids into colors, strings and drawables, and
 * color strings into color ints, using the context stored by init.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtil

val Number.px: Int get() = pxFloat.toInt()

/**
 * Uses the system display metrics rather than appContext, so it works before init; for example
 * 16.pxFloat is 32f at density 2.
 */
val Number.pxFloat: Float get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(), Resources.getSystem().displayMetrics
)

/**
 * Ids of zero or below give transparent instead of throwing, and other ids need init first.
 */
val Int.color: Int get() =
    if (this <= 0) Color.TRANSPARENT else
        ContextCompat.getColor(appContext, this)

val Int.drawable: Drawable? get() = ContextCompat.getDrawable(appContext, this)

val Int.string: String get() = if (this <= 0) "" else appContext.getString(this)

fun Int.formatString(vararg params: Any?): String =
    if (this <= 0) "" else appResource.getString(this, *params)

val Int.dimensionPixelSize: Int get() = appResource.getDimensionPixelSize(this)

@ColorInt
fun String?.colorOrResource(@ColorRes default: Int = android.R.color.transparent) =
    this?.let {
        // Strings that cannot be parsed fall back to the resource color, and null takes the same
        // fallback through the elvis branch.
        runCatching { Color.parseColor(it) }.getOrDefault(default.color)
    } ?: default.color

@ColorInt
fun String?.parseColor(@ColorInt default: Int = Color.TRANSPARENT) =
    this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default) } ?: default

val String?.color: Int get() = parseColor(Color.TRANSPARENT)


val screenHeight: Int get() = ScreenUtil.screenHeight()
val screenWidth: Int get() = ScreenUtil.screenWidth()
val statusBarHeight: Int get() = ScreenUtil.statusBarHeight()
