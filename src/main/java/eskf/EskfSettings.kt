package eskf

/** Settings of the dead-reckoning filter (ESKF). */
object EskfSettings {
    /** Run the filter's minimal system (fewer states). */
    var isNeedUseEskfMinSystem: Boolean = false
}
