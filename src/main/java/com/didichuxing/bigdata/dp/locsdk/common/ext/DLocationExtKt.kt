/*
 * Checks DLocation coordinates for plausibility and flags NaN in any of five numeric fields.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

fun DLocation.isLocationValid(): Boolean {
    val fLongitude = longitude
    val fLatitude = latitude

    // Only exactly 0.0, 0.0 counts as invalid here, so a fix at (0.0, 5.0) still passes.
    if (fLongitude == 0.0 && fLatitude == 0.0) {
        return false
    }

    // NaN coordinates pass the range checks
    return !(fLongitude > 180.0) && !(fLatitude > 90.0) &&
            !(fLongitude < -180.0) && !(fLatitude < -90.0)
}

fun DLocation.hasNaNError(): Boolean {
    return latitude.isNaN() || longitude.isNaN() || accuracy.isNaN() || bearing.isNaN() || speed.isNaN()
}
