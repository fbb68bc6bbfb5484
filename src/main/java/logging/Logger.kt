package logging

import com.didi.sdk.foundation.logger.Logger as AppLog

/**
 * A plain log for small helpers, written through the app's log; lines without a tag go under the
 * tag "Logger".
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun info(msg: String) = AppLog.instance.infoTagged(TAG, msg)

    @JvmStatic
    fun error(msg: String) = AppLog.instance.errorTagged(TAG, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = AppLog.instance.debugTagged(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = AppLog.instance.infoTagged(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) = AppLog.instance.errorDefaultThrowable("$tag: $msg", t)
}
