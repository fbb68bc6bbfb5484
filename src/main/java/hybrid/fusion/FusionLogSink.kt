package hybrid.fusion

/**
 * Where the container's log lines go.
 */
fun interface FusionLogSink {
    fun log(message: String)
}
