package logging

import com.didi.sdk.foundation.logger.Logger as AppLog

/**
 * A plain log for small helpers, written through the app's log; lines without a tag go under the
 * tag "Logger". An instance (from com.didi.sdk.logging.LoggerFactory) writes under its own tag,
 * with printf-style formats.
 */
class Logger(private val tag: String) {

    fun i(format: String, vararg args: Any?) = AppLog.instance.infoTagged(tag, String.format(format, *args))

    fun d(format: String, vararg args: Any?) = AppLog.instance.debugTagged(tag, String.format(format, *args))

    fun w(format: String, vararg args: Any?) = AppLog.instance.warnTagged(tag, String.format(format, *args))

    companion object {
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
}
