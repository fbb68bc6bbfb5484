package logging

/**
 * A plain untagged log for small helpers, written through the app's log under the tag "Logger".
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun info(msg: String) = com.didi.sdk.foundation.logger.Logger.instance.infoTagged(TAG, msg)

    @JvmStatic
    fun error(msg: String) = com.didi.sdk.foundation.logger.Logger.instance.errorTagged(TAG, msg)
}
