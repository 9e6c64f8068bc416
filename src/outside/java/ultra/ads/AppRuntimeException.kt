/*
 * A runtime exception whose message-only constructor may also queue an error report through
 * ReportManager. The other constructors pass their arguments to RuntimeException, and toString
 * shows only the message.
 */
package ultra.ads

import java.util.Random

open class AppRuntimeException : RuntimeException {
    constructor() : super()

    // Reports about half of the messaged exceptions when reporting is enabled.
    constructor(s: String?) : super(s) {
        val random = Random()
        // nextInt(100) yields 0 to 99, so only 51 to 99 pass, 49 chances in 100.
        if (s != null
                && AppConfig.isReportEnabled() && random.nextInt(100) > 50) {
            ReportManager.request(ReportManager.Type.ErrorReport,
                    ErrorReportCallback(s))
        }
    }

    constructor(s: String?, throwable: Throwable?) : super(s, throwable)

    constructor(throwable: Throwable?) : super(throwable)

    override fun toString(): String {
        return this.message ?: ""
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
