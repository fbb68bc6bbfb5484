/*
 * Sends each log record to Logcat and, after applyConfig has set a file, also appends a
 * timestamped line to that file. Each level method pairs a level name with a Logcat priority and
 * passes the record to write. write builds the text, prints it, and then appends it while holding
 * a lock on the logger. Records logged before applyConfig runs go to Logcat only.
 */
package com.didi.sdk.foundation.logger

import android.util.Log
import com.didi.sdk.business.api.LogConfig
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The sink of the app's log. Every record goes to Logcat; once a LogConfig is applied it is also
 * appended to the file logs/app.log in the configured context's files folder.
 */
open class SlaveLogger {

    /**
     * Null until applyConfig runs. It is volatile so that a write on another thread sees the file
     * that applyConfig set.
     */
    @Volatile
    private var logFile: File? = null

    /**
     * Creates the logs folder under filesDir when it is absent and points logFile at app.log
     * inside it. The result of mkdirs is not looked at, so if the folder cannot be made, the later
     * append fails and write reports it.
     */
    open fun applyConfig(config: LogConfig) {
        val dir = File(config.context.filesDir, LOG_DIR)
        dir.mkdirs()
        logFile = File(dir, LOG_FILE)
    }

    /**
     * Each level method passes its own name, which appears in the file line, and a Logcat
     * priority. Several names share one priority: alert, emergency, fatal and wtf all use ASSERT.
     */
    open fun alert(tag: String?, msg: String?, throwable: Throwable?) = write(Log.ASSERT, "alert", tag, msg, throwable)

    open fun audit(tag: String?, msg: String?, throwable: Throwable?) = write(Log.INFO, "audit", tag, msg, throwable)

    open fun config(tag: String?, msg: String?, throwable: Throwable?) = write(Log.INFO, "config", tag, msg, throwable)

    open fun critical(tag: String?, msg: String?, throwable: Throwable?) = write(Log.ERROR, "critical", tag, msg, throwable)

    open fun debug(tag: String?, msg: String?, throwable: Throwable?) = write(Log.DEBUG, "debug", tag, msg, throwable)

    open fun detail(tag: String?, msg: String?, throwable: Throwable?) = write(Log.VERBOSE, "detail", tag, msg, throwable)

    open fun emergency(tag: String?, msg: String?, throwable: Throwable?) = write(Log.ASSERT, "emergency", tag, msg, throwable)

    open fun error(tag: String?, msg: String?, throwable: Throwable?) = write(Log.ERROR, "error", tag, msg, throwable)

    open fun event(tag: String?, msg: String?, throwable: Throwable?) = write(Log.INFO, "event", tag, msg, throwable)

    open fun fatal(tag: String?, msg: String?, throwable: Throwable?) = write(Log.ASSERT, "fatal", tag, msg, throwable)

    open fun info(tag: String?, msg: String?, throwable: Throwable?) = write(Log.INFO, "info", tag, msg, throwable)

    open fun metric(tag: String?, msg: String?, throwable: Throwable?) = write(Log.INFO, "metric", tag, msg, throwable)

    open fun notice(tag: String?, msg: String?, throwable: Throwable?) = write(Log.INFO, "notice", tag, msg, throwable)

    open fun status(tag: String?, msg: String?, throwable: Throwable?) = write(Log.INFO, "status", tag, msg, throwable)

    open fun trace(tag: String?, msg: String?, throwable: Throwable?) = write(Log.VERBOSE, "trace", tag, msg, throwable)

    open fun verbose(tag: String?, msg: String?, throwable: Throwable?) = write(Log.VERBOSE, "verbose", tag, msg, throwable)

    open fun warn(tag: String?, msg: String?, throwable: Throwable?) = write(Log.WARN, "warn", tag, msg, throwable)

    open fun wtf(tag: String?, msg: String?, throwable: Throwable?) = write(Log.ASSERT, "wtf", tag, msg, throwable)

    private fun write(priority: Int, level: String, tag: String?, msg: String?, throwable: Throwable?) {
        // A throwable adds its stack trace on the lines after the message. A null message becomes
        // empty, so a null message with a throwable begins with a line break.
        val text = if (throwable == null) msg.orEmpty() else msg.orEmpty() + "\n" + Log.getStackTraceString(throwable)
        // A null tag is logged as the text "null", both in Logcat and in the file.
        val logTag = tag ?: "null"
        Log.println(priority, logTag, text)
        // With no file configured yet, the record ends here, after Logcat.
        val file = logFile ?: return
        // The line holds the time, the level name, the tag and the text, as in "<time> info/Net:
        // sent". A new SimpleDateFormat is made on each call, so no formatter state is shared
        // between threads.
        val line = "${SimpleDateFormat(TIME_FORMAT, Locale.US).format(Date())} $level/$logTag: $text\n"
        // The lock on this logger keeps appends from several threads from mixing within app.log.
        // The writer opens in append mode, so earlier lines stay.
        synchronized(this) {
            try {
                FileWriter(file, true).use { it.write(line) }
            } catch (e: Exception) {
                // A failed append is reported to Logcat under the record's tag, and the exception
                // does not reach the caller.
                Log.w(logTag, "log file not written: ${e.message}")
            }
        }
    }

    companion object {
        const val LOG_DIR = "logs"
        const val LOG_FILE = "app.log"
        private const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
    }
}
