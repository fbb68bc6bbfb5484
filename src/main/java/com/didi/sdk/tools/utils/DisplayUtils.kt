package com.didi.sdk.tools.utils

import com.didi.sdk.business.api.AppContextHolder

/**
 * The screen's size in pixels.
 */
object DisplayUtils {

    @JvmStatic
    fun getScreenWidth(): Int = AppContextHolder.getInstance().appContext.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = AppContextHolder.getInstance().appContext.resources.displayMetrics.heightPixels
}
