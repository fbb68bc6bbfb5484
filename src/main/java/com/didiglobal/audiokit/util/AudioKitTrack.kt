/*
 * Sends one analytics event carrying the given error key and info, and ignores any exception that
 * sending it throws.
 */
package com.didiglobal.audiokit.util

import com.didichuxing.omega.sdk.Omega

object AudioKitTrack {

    fun track(errKey: String, errInfo: String) {
        kotlin.runCatching {
            Omega.trackEvent("tech_audio_kit_other_error", HashMap<String, Any>().also {
                it["err_key"] = errKey
                it["err_info"] = errInfo
            })
        }
    }

}
