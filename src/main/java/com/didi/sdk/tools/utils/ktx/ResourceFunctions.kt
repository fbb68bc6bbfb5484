/*
 * Thin top-level wrappers that take a resource id and delegate to the Int extension members of the
 * same names, plus a screen width taken from ScreenUtil. The Float.dp conversion uses the system's
 * display metrics rather than any app context, so with a density of 2.0, 1.5f.dp gives 3f.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.didi.sdk.tools.utils.ScreenUtil

@ColorInt
fun color(@ColorRes id: Int): Int = id.color

/**
 * Returns exactly what color does; both go through the same id.color.
 */
@ColorInt
fun colorRes(@ColorRes id: Int): Int = id.color

/**
 * Returns whole pixels, as the dimensionPixelSize name on the extension suggests, so there is no
 * fraction to round.
 */
fun dimenPx(@DimenRes id: Int): Int = id.dimensionPixelSize

fun string(@StringRes id: Int): String = id.string

/**
 * The params are spread back into a vararg, so each one is passed as its own format argument.
 */
fun formatString(@StringRes id: Int, vararg params: Any?): String = id.formatString(*params)

/**
 * Delegates to ScreenUtil, with no resource id involved.
 */
fun screenWidth(): Int = ScreenUtil.screenWidth()

/** Density pixels to pixels, with the system's display metrics. */
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
