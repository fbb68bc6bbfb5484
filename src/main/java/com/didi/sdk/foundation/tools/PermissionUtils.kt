/*
 * Checks through ContextCompat whether the app context holds CALL_PHONE at this moment; it only
 * checks, never requests, and reads the state again on each call.
 */
package com.didi.sdk.foundation.tools

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppContextHolder

object PermissionUtils {

    @JvmStatic
    fun hasCallPhonePermission(): Boolean = ContextCompat.checkSelfPermission(
        AppContextHolder.getInstance().appContext, Manifest.permission.CALL_PHONE
    ) == PackageManager.PERMISSION_GRANTED
}
