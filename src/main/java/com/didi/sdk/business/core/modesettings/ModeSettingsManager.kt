package com.didi.sdk.business.core.modesettings

import android.content.Context
import com.didi.sdk.business.api.AppContextHolder

/**
 * The listening-mode settings, kept in the app's "mode_settings" preferences.
 */
object ModeSettingsManager {
    private fun store() = AppContextHolder.getInstance().appContext
        .getSharedPreferences("mode_settings", Context.MODE_PRIVATE)

    /** Keeps the destination level chosen. */
    @JvmStatic
    fun onDestLevelSelected(title: String?) {
        store().edit().putString("dest_level", title).apply()
    }

    @JvmStatic
    fun destLevel(): String? = store().getString("dest_level", null)
}
