package com.peltelin.driver.util

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.didi.sdk.tools.utils.ktx.ContextHolder

/**
 * The memory that the app uses and that the device has.
 */
object MemoryUtil {

    /** The app's proportional set size in KB. */
    fun getAppUsedMemory(): Long {
        val info = Debug.MemoryInfo()
        Debug.getMemoryInfo(info)
        return info.totalPss.toLong()
    }

    /** The device's free memory in bytes. */
    fun getAvailMemory(): Long = deviceMemory().availMem

    /** The device's total memory in bytes. */
    fun getTotalMemory(): Long = deviceMemory().totalMem

    private fun deviceMemory(): ActivityManager.MemoryInfo {
        val manager = ContextHolder.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
    }
}
