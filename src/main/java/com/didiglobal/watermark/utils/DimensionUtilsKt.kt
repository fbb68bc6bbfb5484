package com.didiglobal.watermark.utils

import android.content.Context
import android.util.TypedValue

fun dp2px(value: Float, context: Context): Int = convertDimension(value, context)

// Rounds to the nearest pixel; a non-zero value never ends up as 0 pixels.
private fun convertDimension(value: Float, context: Context): Int {
    // Rounds half away from zero, e.g. 1.5px gives 2 and -1.5px gives -2.
    var result = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics
    ).let { pixel ->
        if (pixel >= 0) pixel + 0.5f else pixel - 0.5f
    }.toInt()

    // The sign of value decides the result, e.g. 0.1dp on a low-density screen gives 1 and -0.1dp
    // gives -1.
    if (result == 0) {
        if (value == 0f) result = 0
        else if (value > 0) result = 1
        else result = -1
    }

    return result
}
