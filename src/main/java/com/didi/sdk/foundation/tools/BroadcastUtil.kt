package com.didi.sdk.foundation.tools

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.AppContextHolder

/**
 * Broadcasts inside the app.
 */
object BroadcastUtil {

    /** Sends the action to the app's own receivers only. */
    @JvmStatic
    fun sendBroadcast(action: String) {
        val context = AppContextHolder.getInstance().appContext
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }

    /**
     * Sends the action to the app's local receivers, with the extras that [fill] puts in.
     */
    @JvmStatic
    fun sendLocalBroadcast(action: String, fill: (Intent) -> Unit) {
        val intent = Intent(action)
        fill(intent)
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().appContext)
            .sendBroadcast(intent)
    }
}
