package ultra.ads

/**
 * Job run when the package receiver is registered and when a package is added, removed or
 * replaced. The app keeps no package list, so it only completes.
 */
class PackageSyncTask(result: LoadResult, onComplete: (LoadResult) -> Unit) :
    CorJob<String>(result, onComplete) {

    override fun doWork(param: String): LoadResult {
        corJobSign.status = 0
        return corJobSign
    }
}
