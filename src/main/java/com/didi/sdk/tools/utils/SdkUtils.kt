package com.didi.sdk.tools.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager

object SdkUtils {

    /** True when this app's process is the one the user sees (foreground importance). */
    @JvmStatic
    fun isAppForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.orEmpty().any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    object AppVersionUtil {
        /** The installed version code; 0 when the package can't be read. */
        @JvmStatic
        fun getVersionCode(context: Context): Int = try {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }

        /** The installed version name; empty when the package can't be read. */
        @JvmStatic
        fun getVersionName(context: Context): String = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
