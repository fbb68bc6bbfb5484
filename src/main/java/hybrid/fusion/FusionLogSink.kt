package hybrid.fusion

/** Where the hybrid loader's log lines go. */
fun interface FusionLogSink {
    fun log(message: String)
}
