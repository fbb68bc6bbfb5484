package com.didi.sdk.tools.utils

import android.os.SystemClock

object ClickUtils {
    /** Taps closer together than this count as one. */
    const val MIN_INTERVAL_MS = 500L
    private var lastClick = 0L

    /**
     * True when this tap follows the last counted tap within [MIN_INTERVAL_MS]; otherwise counts
     * it.
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < MIN_INTERVAL_MS) return true
        lastClick = now
        return false
    }
}
