/*
 * Installs itself as the process default uncaught-exception handler, saving reportable crashes as
 * CrashReport files and then passing every crash to the handler it replaced. install also uploads
 * stored reports when reporting is enabled: valid reports are loaded, sorted with CrashReport's
 * own ordering, and at most five are sent as one JSON array. The upload callback deletes exactly
 * the reports that were sent, once the response shows success.
 */
package ultra.ads

import androidx.annotation.RestrictTo
import com.facebook.GraphRequest
import java.lang.Thread.UncaughtExceptionHandler
import org.json.JSONArray
import org.json.JSONException

/**
 * CrashReporter class for handling and uploading crash reports.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CrashReporter private constructor(private val previousHandler: UncaughtExceptionHandler?): UncaughtExceptionHandler {
    companion object {
        private val TAG = CrashReporter::class.java.canonicalName
        private var instance: CrashReporter? = null

        /**
         * Synchronized so concurrent calls install a single handler; the upload check still runs
         * on every call, even when a handler is already installed.
         */
        @Synchronized
        fun install() {
            if (SdkSettings.isReportingEnabled()) {
               uploadCrashReports()
            }

            if (CrashReporter.instance != null) {
                return
            }
            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
            CrashReporter.instance = CrashReporter(currentHandler)
            Thread.setDefaultUncaughtExceptionHandler(CrashReporter.instance)
        }
        fun uploadCrashReports() {
            if (PrivacyUtils.isUploadRestricted()) {
                return
            }

            val reports = CrashReportUtils.listReportFiles()
            val validReports = reports
                .map { CrashReport.Builder.load(it) }
                .filter { it.isValid() }
            val recentReports = validReports

            val sortedReports = recentReports.sortedWith(CrashReportComparator)

            val reportsJson = JSONArray()
            // With 8 valid reports the first 5 in sorted order are sent; with 3, all 3 are. The
            // callback gets the same slice, so only sent reports can be deleted.
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportsJson.put(sortedReports[i])
            }

            CrashReportUtils.sendReports(
                "crash_reports",
                reportsJson,
                CrashReportUploadCallback(sortedReports.take(Math.min(sortedReports.size, 5)))
            )
        }

    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (CrashReportUtils.isReportableException(e)) {
            CrashAnalyzer.analyze(e)
            val builder = CrashReport.Builder.build(e, CrashReport.Type.CrashReport)
            builder.save()

        }
        previousHandler?.uncaughtException(t, e)
    }


        object CrashReportComparator : Comparator<CrashReport> {
            override fun compare(o1: CrashReport, o2: CrashReport): Int {
                return o1.compareTo(o2)
            }
        }

        class CrashReportUploadCallback(private val list: List<CrashReport>) : GraphRequest.cELQ {
            /**
             * Reports are kept when the response has an error, carries no JSON, or its success
             * flag is false or missing; a missing flag makes getBoolean throw JSONException, which
             * is swallowed.
             */
            override fun b(response: GraphResult) {
                try {
                    if (response.error == null) {
                        val speedSettingsResponse = response.jsonObject
                        if (speedSettingsResponse != null && speedSettingsResponse.getBoolean("success")) {
                            for (i in list) {
                                i.delete()
                            }
                        }
                    }
                } catch (je: JSONException) {
                }
            }
        }

}
