/*
 * Sends weak-network log messages to netlog.Logger under the WeakNet tag, and error messages can
 * carry an optional throwable.
 */
package com.didiglobal.teemo

import android.os.SystemClock
import netlog.Logger

internal const val tag = "WeakNet"

private fun uptime() = SystemClock.uptimeMillis()

internal fun logError(msg: String, throwable: Throwable? = null) {
    Logger.error(tag, msg, throwable)
}

internal fun logInfo(msg: String) {
    Logger.info(tag, msg)
}
