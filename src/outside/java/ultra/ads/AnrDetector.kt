/*
 * start schedules AnrCheckTask every 500 ms, and each run calls checkAnrs with the
 * ActivityManager. checkAnrs scans the error-state processes for a not-responding entry with this
 * app's uid, takes the main thread's stack trace as a key, and saves an ANR report built from the
 * process message and that trace. A report is skipped when the key equals the last saved one or
 * StackTraces says the thread is not reportable, so one stuck trace is saved once.
 */
package ultra.ads

import android.app.ActivityManager
import android.os.Looper
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Manages the detection and reporting for ANRs (Application Not Responding). */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AnrDetector {
    private val uid = android.os.Process.myUid()
    /**
     * A single thread, so scheduled checks never overlap.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    private var lastAnrKey: String = ""

    @VisibleForTesting
    @JvmStatic
    fun start() {
        if (SafeGuard.isBlocked(AnrDetector::class.java)) {
            return
        }
        try {
            // No initial delay, then a 500 ms period; each call to start adds another schedule.
            scheduler.scheduleAtFixedRate(anrCheckTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            SafeGuard.handleThrowable(e, AnrDetector::class.java)
        }
    }

    private val anrCheckTask = AnrCheckTask

    @VisibleForTesting
    @JvmStatic
    fun checkAnrs(am: ActivityManager?) {
        if (SafeGuard.isBlocked(AnrDetector::class.java)) {
            return
        }

        try {
            // A null manager or a null error list ends the check without a report.
            val processes = am?.processesInErrorState ?: return
            for (process in processes) {
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == uid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val key = StackTraces.getTrace(mainThread)
                    if (key == lastAnrKey || !StackTraces.isReportable(mainThread)) {
                        continue
                    }
                    // Updated only after the filters pass, so a skipped trace does not block a
                    // later report.
                    lastAnrKey = key
                    ReportData.Factory
                        .forAnr(process.shortMsg, key)
                        .save()
                }
            }
        } catch (e: Throwable) {
            SafeGuard.handleThrowable(e, AnrDetector::class.java)
        }
    }
}
