package com.didi.sdk.foundation.tools

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.tools.utils.ktx.colorOrResource as colorOrResourceOf
import com.didi.sdk.tools.utils.ktx.dimensionPixelSize
import com.didi.sdk.tools.utils.ktx.parseColor as parseColorOr

private fun context() = AppContextHolder.getInstance().appContext

/**
 * The parsed colour, or [default] when the text is null or not a colour.
 */
@ColorInt
fun String?.parseColor(@ColorInt default: Int): Int = parseColorOr(default)

/**
 * The parsed colour, or the colour of the resource [default] when the text is null or not a colour.
 */
@ColorInt
fun String?.getColor(@ColorRes default: Int): Int = colorOrResourceOf(default)

@ColorInt
fun colorOrResource(color: String?, @ColorRes default: Int): Int = color.getColor(default)

/**
 * Fills the drawable with a gradient between the two colours and rounds its corners (top-left,
 * top-right, bottom-right, bottom-left).
 */
fun GradientDrawable.setGradientBackground(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
): Drawable {
    colors = intArrayOf(startColor, endColor)
    this.orientation = orientation
    cornerRadii = floatArrayOf(
        topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
    )
    return this
}

fun gradientBackground(
    drawable: GradientDrawable,
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
): Drawable = drawable.setGradientBackground(
    startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft
)

/**
 * Shows the text, or hides the view when there is none.
 */
fun TextView.bindText(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** The pixel size of a dimension resource. */
fun dpToPx(@DimenRes id: Int): Int = id.dimensionPixelSize

fun dimenToPx(@DimenRes id: Int): Int = id.dimensionPixelSize

fun dimensionPixelSize(@DimenRes id: Int): Int = id.dimensionPixelSize

fun getDimension(@DimenRes id: Int): Float = context().resources.getDimension(id)

fun getStringRes(@StringRes id: Int): String = context().getString(id)

/** Inflates the layout with the app context, without a parent. */
fun inflateLayout(@LayoutRes id: Int): View = LayoutInflater.from(context()).inflate(id, null)
