/*
 * Converts dp values to pixels with the system display density and rewrites numeric strings by
 * complementing each digit. formatNumber treats the parts before and after the first dot
 * separately and rejoins them.
 */
@file:JvmName("NumberKit")

package com.kf.universal.pay.onecar.util

import android.content.res.Resources

/**
 * Read once, on first use, from the system resources.
 */
val density: Float by lazy {
    Resources.getSystem().displayMetrics.density
}
val scale: Float by lazy {
    Resources.getSystem().displayMetrics.scaledDensity
}

fun <T : Number> T.dpToPxFloat(): Float {
    // The 0.5 makes dpToPx round to nearest: 10 dp at density 2.75 gives 28.0, so 28.
    return if (this == 0) 0F else toFloat() * density + 0.5F
}

fun <T : Number> T.dpToPx(): Int {
    return dpToPxFloat().toInt()
}

inline fun <reified T : Number> T.dpToScaledPx(): Int {
    return (0.5F + toFloat() * scale).toInt()
}

// Maps each digit d to (d + 9) % 10; stops at the first character that is not a digit.
fun complementDigits(groupStr: String?): String {
    var result = ""
    if (groupStr?.isNotBlank() == true) {
        try {
            for (i in groupStr.indices) {
                result += (groupStr.substring(i, i + 1).toInt() + 9) % 10
            }
        } catch (e: NumberFormatException) {
        }
    }
    return result
}

@Throws(NumberFormatException::class)
fun formatNumber(numStr: String): String {
    val partNum = numStr.split(".")
    val preNum = complementDigits(partNum[0])
    // Inputs such as ".5" or "x1" yield no integer digits and fail here, while "12.30" gives
    // "01.29".
    if (preNum.isBlank()) {
        throw NumberFormatException()
    }
    val afterNum = if (partNum.size > 1) {
        complementDigits(partNum[1])
    } else {
        ""
    }
    return if (afterNum.isNotBlank()) {
        "$preNum.$afterNum"
    } else {
        preNum
    }
}
