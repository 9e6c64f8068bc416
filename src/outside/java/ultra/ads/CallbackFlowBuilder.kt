/*
 * Flow that runs a producer block in its own collection scope and then insists the block closed
 * that scope. create rebuilds an instance with the same block when the base class needs new
 * context, capacity or overflow settings.
 */
package ultra.ads

class CallbackFlowBuilder<T>(
    private val collectBlock: suspend ItemCollection<T>.() -> Unit,
    context: CoroutineContext = EmptyContext,
    capacity: Int = -2,
    onBufferOverflow: OverflowMode = OverflowMode.SUSPEND
) : BlockChannelFlow<T>(collectBlock, context, capacity, onBufferOverflow) {
    /**
     * Copies keep the original collectBlock, so a reconfigured flow runs the same producer.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowMode
    ): ChannelFlowBase<T> =
        CallbackFlowBuilder(collectBlock, context, capacity, onBufferOverflow)

    /**
     * Runs the block through the base class, then throws IllegalStateException if the scope is
     * still open.
     */
    override suspend fun collectTo(scope: ItemCollection<T>) {
        super.collectTo(scope)
        // The block has to close the scope itself before it returns
        if (!scope.isClosed()) error(
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
        )
    }
}
