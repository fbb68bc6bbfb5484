package keyreport

import java.util.Date

/**
 * A logger for one module, with message forms for arguments, dates and errors.
 */
interface Logger {
    fun debug(msg: String)

    fun error(msg: String)

    fun info(msg: String)

    fun log(msg: String)

    fun logWithException(msg: String, e: Exception)

    fun logWithArg(msg: String, add: String)

    fun errorWithThrowable(msg: String, e: Throwable)

    fun logWithDate(msg: String, date: Date, path: String)

    fun errorWithException(msg: String, e: Exception)
}
