package hybrid.webview

/**
 * Whether the engine sends its crash and usage reports.
 */
interface ReportControl : ValueHolder {
    fun sendReport(report: Boolean)
    fun setAllowed(report: Boolean)
    fun setAllowReporting(allowReporting: Boolean)
}
