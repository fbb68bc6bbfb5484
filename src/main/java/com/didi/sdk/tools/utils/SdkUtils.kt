package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

object SdkUtils {

    /** True when there is no activity, or it is finishing or gone. */
    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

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
