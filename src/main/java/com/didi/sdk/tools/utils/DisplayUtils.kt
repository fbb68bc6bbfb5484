package com.didi.sdk.tools.utils

/**
 * The screen's size in pixels.
 */
object DisplayUtils {

    @JvmStatic
    fun getScreenWidth(): Int = ScreenUtil.screenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = ScreenUtil.screenHeight()
}
