/*
 * Calls six logging entry points and checks that each line lands in files/logs/app.log as
 * level/tag: message. It also checks that BusinessTracker writes to logcat under its own tag.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.BusinessTracker
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggerTest {

    @Test
    fun logsGoToLogcatAndTheFileTheAppConfigured() {
        BusinessTracker.getInstance().log("hello")
        BusinessTracker.getInstance().error("AppUtil", "failed", IllegalStateException("boom"))
        logging.Logger.error("job missing")
        app.util2.LogUtil.logInfo("noted")
        Logger.instance.warnDefault("plain")
        Logger.instance.debugTagged("Tag", "tagged")

        val text = File(RuntimeEnvironment.getApplication().filesDir, "logs/app.log").readText()
        assertTrue(text.contains("info/BusinessTracker: hello"))
        // An error with a throwable is written under the default tag, with the caller's tag in the
        // message and the exception on the next line.
        assertTrue(text.contains("error/default: AppUtil: failed\njava.lang.IllegalStateException: boom"))
        assertTrue(text.contains("error/Logger: job missing"))
        // LogUtil.logInfo is written under the Logger tag.
        assertTrue(text.contains("info/Logger: noted"))
        assertTrue(text.contains("warn/default: plain"))
        assertTrue(text.contains("debug/Tag: tagged"))
        assertTrue(ShadowLog.getLogsForTag("BusinessTracker").any { it.msg == "hello" })
    }
}
