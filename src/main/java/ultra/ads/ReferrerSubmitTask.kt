package ultra.ads

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sends the stored install referrer (Prefs "gp_ref") to the submit address. The job always ends
 * (status 0); [LoadResult.code] is 0 when the address took it, 1 when there is no address or the
 * request failed.
 */
class ReferrerSubmitTask(result: LoadResult, onComplete: (LoadResult) -> Unit) :
    CorJob<String>(result, onComplete) {

    override fun doWork(param: String): LoadResult {
        corJobSign.code = 1
        if (param.startsWith("http")) {
            val body = "referrer=" + URLEncoder.encode(Prefs.get("gp_ref", ""), "UTF-8")
            val conn = URL(param).openConnection() as HttpURLConnection
            try {
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.outputStream.use { it.write(body.toByteArray()) }
                if (conn.responseCode in 200..299) {
                    corJobSign.code = 0
                }
            } catch (e: Exception) {
                AdLogger.logError("referrer", e.toString())
            } finally {
                conn.disconnect()
            }
        }
        corJobSign.status = 0
        return corJobSign
    }
}
