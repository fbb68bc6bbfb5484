/*
 * Formats log lines with a Fusion prefix and an optional tag, then forwards them to a sink that
 * can be replaced; messages are dropped until setLogSink is called.
 */
package hybrid.fusion

import annotations.Exposed

object FusionLog {
    private var logSink: FusionLogSink? = null

    fun setLogSink(fusionLogger: FusionLogSink) {
        logSink =fusionLogger
    }

    private fun emit(tag: String = "", message: String = "") {
        val builder = StringBuilder()
        // Tag net with message ok gives "[ Fusion ] net : ok", and an empty tag still keeps the
        // colon.
        builder.append("[ Fusion ] ").append(tag).append(" : ").append(message)
        logSink?.let {
            it.log(builder.toString())
        }
        builder.clear()
    }
    @JvmStatic
    @Exposed
    fun logTagged(tag: String = "", message: String = "") {
        emit(tag, message)
    }
    @JvmStatic
    @Exposed
    fun logMessage(message: String = "") {
        emit("", message)
    }

}
