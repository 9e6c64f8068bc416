/*
 * Counts the bytes written to it instead of storing them, and credits each count to the
 * GraphRequest currently set. Every write overload passes its length to addBytes, which finds or
 * creates one ProgressCallback per request, keeps it in a map, and adds the count to it and to a
 * running total. setRequest must come before writes: with no current request, bytes are dropped
 * and not totaled. Example: after setRequest(r), write of 10 bytes, then 5 more, r's callback gets
 * 10 and 5, and the total is 15.
 */
package ultra.ads

import android.os.Handler
import com.facebook.GraphRequest
import java.io.OutputStream

class ProgressOutputStream(private val handler: Handler) :
    OutputStream(),
    RequestProgressListener {

    private var request: GraphRequest? = null
    private var currentCallback: ProgressCallback? = null
    private val callbacksByRequest = HashMap<GraphRequest, ProgressCallback>()
    private var bytesWritten = 0

    override fun setRequest(request: GraphRequest?) {
        this.request = request
        // Switching requests picks up that request's existing callback, or null, so the next
        // addBytes creates one.
        this.currentCallback = if (request != null) callbacksByRequest[request] else null
    }

    fun addBytes(batchByteCount: Long) {
        val request = this.request ?: return

        if (currentCallback == null) {
            currentCallback = ProgressCallback(handler, request).also {
                callbacksByRequest[request] = it
            }
        }
        currentCallback?.addBytes(batchByteCount)
        bytesWritten += batchByteCount.toInt()
    }

    fun getBytesWritten(): Int {
        return bytesWritten
    }

    fun getCallbacksByRequest(): Map<GraphRequest, ProgressCallback> {
        return callbacksByRequest
    }

    override fun write(buffer: ByteArray) {
        addBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addBytes(length.toLong())
    }

    override fun write(oneByte: Int) {
        addBytes(1)
    }
}
