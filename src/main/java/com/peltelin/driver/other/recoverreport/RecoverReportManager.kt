/*
 * Starts a repeating background task that writes the current time, in epoch seconds, to
 * ServingRecoverStorage as the last-kill timestamp, so the stored value stays close to the last
 * moment the process was alive. After initFlag is set, later calls to startTimer only log and
 * return.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.tools.utils.Schedulers

import java.util.concurrent.atomic.AtomicBoolean

object RecoverReportManager {

    private val initFlag = AtomicBoolean(false)
    fun startTimer() {
        if (initFlag.get()) {
            BusinessTracker.getInstance().log(
                "RecoverReportManager -> ",
                "already init"
            )
            return
        }

        initFlag.set(true)
        BusinessTracker.getInstance().log(
            "RecoverReportManager -> ",
            "startTimer"
        )
        //按间隔（秒，至少15）轮询更新本地时间戳
        val interval = Math.max(15, RecoverReportConfig.getPollInterval())
        Schedulers.scheduleAtFixedRate(
            updateTimestampTask,
            0L,
            interval * 1000L
        )
    }

    private val updateTimestampTask = Runnable {
        // Stored in seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
        val now = (System.currentTimeMillis() / 1000)
        ServingRecoverStorage.setLastKillTimestamp(now)
        BusinessTracker.getInstance().log(
            "RecoverReportManager -> ",
            "更新本地时间戳（轮询）：lastTime = $now"
        )
    }
}
