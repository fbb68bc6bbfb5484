package com.didi.sdk.foundation.push

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.didi.sdk.business.api.ActivityRouter
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.ServiceManager
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.push.PushClient
import config.AppConstants

/**
 * What the push module asks of the app: logs, the server environment, the app's state, logout.
 */
object SpiDepsApi {

    @JvmStatic
    fun getServerEnv(): String = AppConstants.getBuildType()

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) = logInfo(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /** Keeps the line in the app's push log file. */
    @JvmStatic
    fun saveLog(tag: String, msg: String) {
        AppContextHolder.getInstance().appContext.openFileOutput("push.log", android.content.Context.MODE_APPEND)
            .bufferedWriter().use { it.appendLine("$tag$msg") }
    }

    @JvmStatic
    fun isAppForeground(): Boolean = BaseRawActivity.getCurrentFragmentActivity() != null

    @JvmStatic
    fun isMainProcess(): Boolean = Application.getProcessName() == AppContextHolder.getInstance().appContext.packageName

    /**
     * Ends the driver's session: the push token is dropped and the launcher starts alone, with
     * the reason in its extras.
     */
    @JvmStatic
    fun logout(extras: Bundle) {
        PushClient.getClient().option.token = null
        val context = AppContextHolder.getInstance().appContext
        val intent: Intent = ServiceManager.getInstance().findService(ActivityRouter::class.java).getLauncherIntent(context)
        context.startActivity(intent.putExtras(extras))
    }
}
