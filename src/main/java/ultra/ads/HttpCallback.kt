/*
 * Callback contract for an OkHttp call: onResponse may throw IOException and gets a nullable
 * response.
 */
package ultra.ads

import java.io.IOException
import okhttp3.Call as HttpCall
import okhttp3.Response as HttpResponse

interface HttpCallback {
    @Throws(IOException::class)
    fun onResponse(call: HttpCall, response: HttpResponse?)
    fun onFailure(call: HttpCall, e: IOException)
}
