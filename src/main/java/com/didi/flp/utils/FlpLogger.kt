/*
 * Writes fused-location messages at info level under the tag FLP.
 */
package com.didi.flp.utils

import android.util.Log

/** The fused-location log. */
object FlpLogger {
    private const val TAG = "FLP"

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }
}
