/*
 * Forwards the stored message to ErrorReporter only when the callback receives true, and swallows
 * any exception the report throws.
 */
package ultra.ads

class ErrorReportCallback(private val message: String?) : ReportManager.Callback {

    override fun onErrorReport(report: Boolean) {
        if (report) {
            try {
                ErrorReporter.report(message)
            } catch (ignored: Exception) {

            }

        }
    }
}
