package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppContextHolder

private fun context() = AppContextHolder.getInstance().appContext

@ColorInt
fun color(@ColorRes id: Int): Int = ContextCompat.getColor(context(), id)

@ColorInt
fun colorRes(@ColorRes id: Int): Int = ContextCompat.getColor(context(), id)

fun dimenPx(@DimenRes id: Int): Int = context().resources.getDimensionPixelSize(id)

fun string(@StringRes id: Int): String = context().getString(id)

fun formatString(@StringRes id: Int, vararg params: Any?): String = context().getString(id, *params)

fun screenWidth(): Int = context().resources.displayMetrics.widthPixels

/** Density pixels to pixels, with the system's display metrics. */
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
