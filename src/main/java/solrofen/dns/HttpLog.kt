/*
 * Forwards error messages with a throwable to Android's Log.e.
 */
package solrofen.dns

import android.util.Log

object HttpLog {
    fun error(tag: String, msg: String, t: Throwable) {
        Log.e(tag, msg, t)
    }
}
