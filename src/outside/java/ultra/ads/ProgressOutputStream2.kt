/*
 * Counts the bytes written through to the wrapped stream and reports progress for a batch of Graph
 * requests. Each write forwards the bytes, then calls advance, which adds them to the current
 * request's progress entry and to the running total. When the total has grown by at least the SDK
 * threshold since the last report, or has reached max, notifyListeners informs the batch's
 * ProgressCallbacks, either directly or through the batch handler. onRequestStarted selects which
 * entry receives bytes; close completes every entry and sends a final report.
 */
package ultra.ads

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

internal class ProgressOutputStream2(
    out: OutputStream?,
    requests: RequestBatch,
    progressMap: Map<GraphRequest?, RequestProgress>,
    val max: Long
) : FilterOutputStream(out), RequestProgressListener {
    private val requests: RequestBatch
    private val progressMap: Map<GraphRequest?, RequestProgress>
    private var lastNotified: Long = 0
    private var currentListener: RequestProgress? = null
    private val threshold: Long
    var progress: Long = 0
    /**
     * A null request, or one missing from progressMap, leaves no current entry, so its bytes count
     * only toward the total.
     */
    override  fun onRequestStarted(request: GraphRequest?) {
        currentListener = if (request != null) progressMap[request] else null
    }

    /**
     * If super.close throws, the exception propagates before any entry is completed.
     */
    @Throws(IOException::class)
    override fun close() {
        super.close()

        for (p in progressMap.values) {
            p.complete()
        }

        notifyListeners()
    }

    fun advance(bytes: Long) {
        if (currentListener != null) {
            currentListener!!.addProgress(bytes)
        }
        progress += bytes
        // With a threshold of 8192 and nothing reported yet, a single 4096-byte write stays silent
        // and a second one reports. Reaching max reports regardless of the threshold.
        if (progress >= lastNotified + threshold || progress >= max) {
            notifyListeners()
        }
    }


    /**
     * Nothing is sent unless progress has grown since the last report, so close after a final
     * reported write sends nothing. Callbacks that are not ProgressCallback are skipped, and
     * lastNotified advances even when none match.
     */
    fun notifyListeners() {
        if (progress > lastNotified) {
            for (callback in requests.callbacks) {
                when (callback) {
                    is RequestBatch.ProgressCallback -> {
                        val batch = requests
                        val callback2 = callback
                        val onProgressCallback: RequestBatch.Callback = callback
                        val progress = progress
                        val max = max
                        val handler = batch.callbackHandler
                        // Without a handler, the callback runs synchronously on the writing
                        // thread.
                        if (handler == null) {
                            callback2.onBatchProgress(batch, progress, max)
                        } else {
                            // The posted runnable reports the local copies taken above, so it
                            // sends the count from notification time.
                            handler.post(object : Runnable {
                                override fun run() {
                                    // The runnable returns early when SafeGuard.check is true, and
                                    // any throwable from the callback goes to
                                    // SafeGuard.handleError instead of being rethrown.
                                    if (SafeGuard.check(this)) {
                                        return
                                    }
                                    try {
                                        if (SafeGuard.check(this)) {
                                            return
                                        }
                                        try {
                                            (onProgressCallback as RequestBatch.ProgressCallback).onBatchProgress(
                                                requests,
                                                progress,
                                                max
                                            )
                                        } catch (th: Throwable) {
                                            SafeGuard.handleError(th, this)
                                        }
                                    } catch (th2: Throwable) {
                                        SafeGuard.handleError(th2, this)
                                    }
                                }
                            })
                        }
                    }
                }
            }

            lastNotified = progress
        }
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray) {
        out.write(buffer)
        advance(buffer.size.toLong())
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        out.write(buffer, offset, length)
        advance(length.toLong())
    }

    @Throws(IOException::class)
    override fun write(oneByte: Int) {
        out.write(oneByte)
        advance(1)
    }

    init {
        this.requests = requests
        this.progressMap = progressMap
        this.threshold = FacebookSdk.getOnProgressThreshold()
    }
}
