/*
 * Implements Logger by forwarding each call to LogWriter under one tag, built once from the
 * constructor argument with a fixed prefix. Exceptions and throwables are appended to the message
 * text through their string form, and "{}" placeholders are filled by plain string replacement
 * rather than formatting. The create method is a static factory that just calls the constructor.
 */
package keyreport

import annotations.Exposed
import logging.LogWriter
import java.util.Date

class CacheLogger(tag: String) : Logger {
    private var tagPrefix: String

    init {
        // The prefix ends in a hyphen, so tag "player" yields that prefix followed by "player".
        tagPrefix = "视频缓存-$tag"
    }


    override fun debug(msg: String) {
        LogWriter.debug(tagPrefix, msg)
    }

    override fun error(msg: String) {
        LogWriter.error(tagPrefix, msg)
    }

    override fun info(msg: String) {
        LogWriter.info(tagPrefix, msg)
    }

    override fun logWithException(msg: String, e: Exception) {
        // Uses the plain log level, while errorWithException builds the same text at error level.
        LogWriter.log(tagPrefix, msg + " Exception:" + e)
    }

    override fun log(msg: String) {
        LogWriter.log(tagPrefix, msg)
    }

    override fun logWithArg(msg: String, add: String) {
        // Every "{}" is replaced, so "a {} b {}" with add "x" logs "a x b x".
        LogWriter.log(tagPrefix, msg.replace("{}", add))
    }

    override fun errorWithThrowable(msg: String, e: Throwable) {
        LogWriter.error(tagPrefix, msg + " Throwable:" + e)
    }

    // The first "{}" takes the date, the remaining ones the path.
    override fun logWithDate(msg: String, date: Date, path: String) {
        LogWriter.log(tagPrefix, msg.replaceFirst("{}", date.toString()).replace("{}", path))
    }

    override fun errorWithException(msg: String, e: Exception) {
        LogWriter.error(tagPrefix, msg + " Exception:" + e)
    }

    companion object {
        @JvmStatic
        @Exposed
        fun create(tag: String): CacheLogger {
            return CacheLogger(tag)
        }
    }
}
