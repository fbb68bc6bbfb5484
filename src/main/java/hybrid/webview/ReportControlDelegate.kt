/*
 * Implements ReportControl by passing every call and argument straight to the wrapped instance and
 * returning its result, with no state of its own.
 */
package hybrid.webview

class ReportControlDelegate(private val delegate: ReportControl) : ReportControl {
    override fun sendReport(report: Boolean) =
        delegate.sendReport(report)

    override fun setAllowed(report: Boolean) =
        delegate.setAllowed(report)

    override fun setAllowReporting(allowReporting: Boolean) =
        delegate.setAllowReporting(allowReporting)

    override fun getValue(): Any? =
        delegate.getValue()
}
