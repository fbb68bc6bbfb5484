package com.didi.sdk.tools.utils

object TextUtil {

    /** True for null or "". */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
