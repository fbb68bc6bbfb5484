package log

import com.didi.sdk.foundation.logger.Logger

/**
 * The native-library installer's log, written through the app's log.
 */
object SoLog {

    @JvmStatic
    fun logger(): SoLog = this

    fun log(tag: String, msg: String) = Logger.instance.infoTagged(tag, msg)
}
