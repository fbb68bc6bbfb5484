/*
 * Copies a Location via its copy constructor, logging and returning null on failure only through
 * API 25.
 */
package com.didi.flp.v3

import android.location.Location
import android.os.Build
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * 克隆 Location 对象
 */
fun cloneLocation(location: Location?): Location? {
    var cloneLoc: Location? = null
    // Null input is caught and logged on older releases, but thrown to the caller otherwise.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
        try {
            cloneLoc = Location(location!!)
        } catch (e: Exception) {
            LogHelper.error(
                "cloneLocation fail:" + e.message
            )
        }
    } else {
        cloneLoc = Location(location!!)
    }
    return cloneLoc
}
