package com.didi.sdk.tools.utils

import com.didi.sdk.business.api.AppContextHolder

/**
 * The screen's size and the status bar's height, in pixels, from the app's resources.
 */
object ScreenUtil {

    private val resources get() = AppContextHolder.getInstance().appContext.resources

    @JvmStatic
    fun screenWidth(): Int = resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = resources.displayMetrics.heightPixels

    /** The system's status_bar_height, 0 when the system has none. */
    @JvmStatic
    fun statusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
