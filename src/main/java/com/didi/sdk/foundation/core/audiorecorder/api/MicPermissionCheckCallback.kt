/*
 * Answer to a microphone permission check: granted or denied, no details.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface MicPermissionCheckCallback {
    fun onPermissionGranted()

    fun onPermissionDenied()
}
