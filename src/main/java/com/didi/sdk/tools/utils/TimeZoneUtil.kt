package com.didi.sdk.tools.utils

import java.util.TimeZone

object TimeZoneUtil {

    /**
     * The device zone's present offset from UTC in minutes, as text: "480" east of Greenwich,
     * "-300" west of it (daylight saving included).
     */
    @JvmStatic
    fun getUtcOffset(): String =
        (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000).toString()
}
