package ultra.ads

/**
 * Outcome of a background job (CorJob): [status] 0 complete, 1 failed (CorJob sets -1 and 2 on
 * creation and start); [code] is the job's own result code.
 */
open class LoadResult {
    var status: Int = -1
    var code: Int = 0
}
