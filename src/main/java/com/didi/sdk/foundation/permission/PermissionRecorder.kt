package com.didi.sdk.foundation.permission

import android.content.Context
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.PermissionRequests.Request

/**
 * Keeps, per permission, how often the driver denied it and when last, in the app's
 * "permission_denials" preferences.
 */
internal object PermissionRecorder {
    private const val PREFS = "permission_denials"

    fun recordDenied(request: Request) {
        val prefs = AppContextHolder.getInstance().appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val editor = prefs.edit()
        for (permission in request.permissions) {
            editor.putInt("$permission.count", prefs.getInt("$permission.count", 0) + 1)
            editor.putLong("$permission.time", now)
        }
        editor.apply()
    }
}
