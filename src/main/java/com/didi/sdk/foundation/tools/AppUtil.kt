/*
 * Brings the app's task back to the foreground with ActivityManager.moveTaskToFront, using the
 * task id of the activity AppTools reports as current. bringToFrontIfBackground checks
 * SdkUtils.isAppForeground and only then calls bringActivityToFront. bringTopActivityToFront does
 * the same move without that check, gets its context from AppTools.appContext() and logs failures
 * through AppTools.logError instead of BusinessTracker.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.tools.utils.SdkUtils
import com.peltelin.driver.util.AndroidUtils

class AppUtil {

    companion object {

        @JvmStatic
        fun bringToFrontIfBackground() {
            val context = AppTools.appContext()
            // When the app is already in the foreground nothing happens, so repeated calls while
            // it is visible are harmless.
            if (!SdkUtils.isAppForeground(context)) {
                bringActivityToFront(context)
            }
        }

        @JvmStatic
        fun bringActivityToFront(context: Context) {
            val topActivity = AppTools.currentActivity()
            // Without a current activity there is no task id to move, so the method only logs and
            // returns.
            if (topActivity == null) {
                BusinessTracker.getInstance().log("bringActivityToFront fail")
                return
            }

            try {
                // The passed context is used only to reach the system service; the task that moves
                // belongs to the current activity.
                val activityManager = AndroidUtils.getSystemService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager
                // Any exception from the call is logged and never reaches the caller.
                activityManager.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                BusinessTracker.getInstance().error("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        fun bringTopActivityToFront() {
            val topActivity = AppTools.currentActivity()
            if (topActivity == null) {
                BusinessTracker.getInstance().log("bringActivityToFront fail")
                return
            }

            try {
                val activityManager = AndroidUtils.getSystemService(AppTools.appContext(), Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppTools.logError("AppUtil failed to bringActivityToFront. ", e)
            }
        }
    }
}
