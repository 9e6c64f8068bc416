/*
 * Runs compute on a background scheduler and delivers its single result and completion to a
 * callback on the main scheduler. execute calls prepare and then runInBackground, which builds a
 * buffered TaskFlow that emits compute's result followed by completion. An error sets the
 * CorTaskSign status to 1 and stores the message. Completion sets the status to 0, calls onFinish
 * and posts a TaskCompletedEvent.
 */
package ultra.ads

abstract class BackgroundTask<Param, Result>(
    val corTaskSign: CorTaskSign,
    private val callback: Callback<Result>?
) {
    open fun onBeforeComplete() {}

    fun runInBackground(o: Param) {
        TaskFlow.create(
            { flux: TaskEmitter ->
                Companion.emitResult(
                    this,
                    o,
                    flux
                )
            }, BackpressureMode.BUFFER
        ).subscribeOn(WorkSchedulers.background())
            .observeOn(UiSchedulers.main())
            .subscribe(object : TaskSubscriber<Result> {
                override fun onSubscribe(s: TaskSubscription) {
                    // Requests without limit, so the buffered result is delivered without any
                    // further request calls.
                    s.request(Long.Companion.MAX_VALUE)
                }

                override fun onNext(result: Result) {
                    callback?.onResult(result)
                }

                override fun onError(throwable: Throwable) {
                    printError(throwable)
                    corTaskSign.setStatus(1)
                    corTaskSign.setMessage(throwable.message)
                    // On error the callback gets onError and then onFinish, but no
                    // TaskCompletedEvent is posted, unlike in onComplete.
                    if (callback != null) {
                        callback.onError(throwable.message)
                        callback.onFinish(corTaskSign)
                    }
                }

                override fun onComplete() {
                    // The hook runs before the status is set and before the callback and event see
                    // it.
                    onBeforeComplete()
                    corTaskSign.setStatus(0)
                    callback?.onFinish(corTaskSign)
                    TaskEvents.post(TaskCompletedEvent(corTaskSign))
                }
            })
    }

    fun prepare() {
    }

    fun printError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    fun execute(o: Param) {
        prepare()
        runInBackground(o)
    }

    abstract fun compute(o: Param): Result

    companion object {
        private fun <P, R> emitResult(
            task: BackgroundTask<P, R>,
            o: P,
            emitter: TaskEmitter
        ) {
            // onComplete is emitted only after compute has returned its result.
            emitter.onNext(task.compute(o))
            emitter.onComplete()
        }
    }
}
