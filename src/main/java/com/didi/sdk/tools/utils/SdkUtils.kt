package com.didi.sdk.tools.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

object SdkUtils {

    /**
     * Opens this app's page in the system settings; [onFail] runs when no settings page can be
     * opened.
     */
    @JvmStatic
    fun openAppSettings(context: Context, onFail: () -> Unit) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: RuntimeException) {
            onFail()
        }
    }

    /**
     * Opens the system settings page of the package, this app's when null.
     */
    @JvmStatic
    fun openSetting(context: Context, packageName: String?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", packageName ?: context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** True when this app's process is the one the user sees (foreground importance). */
    @JvmStatic
    fun isAppForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.orEmpty().any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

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
