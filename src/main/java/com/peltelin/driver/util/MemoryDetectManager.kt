/*
 * Periodically samples the app's memory figures and sends them as a tracking event, but only while
 * a remote switch allows it. start() cancels any running timer, checks the switch and interval,
 * then counts down the interval. When the countdown finishes, onFinish reports and calls start()
 * again, so reports repeat until stop() is called or the switch stops allowing it. The switch
 * object and the interval are fetched once and cached by lazy.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.SdkConfigHolder
import com.didi.sdk.business.api.SwitchManager
import com.didi.sdk.tools.utils.TickTimer

object MemoryDetectManager {

    private val mApolloToggle by lazy {
        SwitchManager.getInstance().get("hhdriver_memory_detect_toggle")
    }
    private val mIntervalTime by lazy {
        // Interval in seconds, defaulting to 60 when the experiment gives no value; zero or
        // negative disables detection.
        mApolloToggle.experiment().getParam("polling_interval_time", 60)
    }

    private var mTimer: TickTimer? = null

    @JvmStatic
    fun start() {
        // Cancelling first keeps repeated start() calls, including the one from onFinish, from
        // leaving two timers running.
        stop()
        if (!mApolloToggle.allow() || mIntervalTime <= 0) {
            return
        }

        // Seconds become milliseconds, so 60 gives 60000 ms; the 1000 ms ticks do nothing.
        mTimer = object : TickTimer(mIntervalTime * 1000L, 1000) {
            override fun onFinish() {
                reportMemoryState()
                // 重新计时，循环检测
                start()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }

        mTimer?.start()
    }

    @JvmStatic
    fun stop() {
        mTimer?.cancel()
        mTimer = null
    }

    private fun reportMemoryState() {
        val reportMap = HashMap<String, Any?>()
        reportMap["consume_mem"] = MemoryUtil.getAppUsedMemory() / 1024.0
        reportMap["avail_mem"] = MemoryUtil.getAvailMemory() / (1024.0 * 1024)
        reportMap["total_mem"] = MemoryUtil.getTotalMemory() / (1024.0 * 1024)
        // Null when no activity is current.
        reportMap["current_page_name"] = AppContextHolder.getInstance().getCurrentActivity()?.javaClass?.canonicalName
        SdkConfigHolder.getTracker()
            .trackEvent("tech_hh_app_memory_state_bt", reportMap)
    }
}
