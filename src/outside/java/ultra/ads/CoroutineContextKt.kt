/*
 * Merges coroutine contexts so that CopyableContextElement entries are copied or merged instead of
 * simply overwritten. newContext and newScopeContext both route through foldCopies, which relies
 * on ContainsCopyableCheck and CopyableFold. newScopeContext also adds a debug CoroutineId and a
 * default interceptor. The remaining functions walk CallerFrame chains to find an
 * UndispatchedCoroutine and build debug coroutine names.
 */
package ultra.ads

internal fun newContext(context: CoroutineContext, addedContext: CoroutineContext): CoroutineContext {
    // Fast path: when addedContext has no copyable elements, plain + applies and addedContext wins
    // on shared keys. Otherwise foldCopies runs with isNewCoroutine false, so unmatched copyables
    // in context are kept as they are.
    if (!addedContext.hasCopyableElements()) return context + addedContext
    return foldCopies(context, addedContext, false)
}

internal fun CoroutineScope.newScopeContext(context: CoroutineContext): CoroutineContext {
    val folded = foldCopies(coroutineContext, context, true)
    // Only with debug enabled; each call takes the next counter value as a new CoroutineId.
    val debug = if (CoroutineDebug.isEnabled()) folded + CoroutineId(CoroutineDebug.idCounter().incrementAndGet()) else folded
    // Adds Providers.primary when the result has no ContinuationInterceptor, unless folded is that
    // very object. Testing folded is enough, because debug adds only a CoroutineId.
    return if (folded !== Providers.primary && folded[ContinuationInterceptor] == null)
        debug + Providers.primary
    else debug
}

internal fun CoroutineContext.hasCopyableElements(): Boolean =
        fold(false, ContainsCopyableCheck)

/**
 * Example: the original holds copyable X and plain A, and the append holds X2 under X's key plus
 * plain B. The result is A + X.mergeForChild(X2) + B.
 */
private fun foldCopies(originalContext: CoroutineContext, appendContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    val hasElementsLeft = originalContext.hasCopyableElements()
    val appendContextHasElements = appendContext.hasCopyableElements()
    if (!hasElementsLeft && !appendContextHasElements) {
        return originalContext + appendContext
    }
    var leftoverContext = appendContext
    val folded = originalContext.fold<CoroutineContext>(EmptyContext) { current, element ->
        if (element !is CopyableContextElement) return@fold current + element
        val newElement = leftoverContext[element.key]
        if (newElement == null) {
            val result = if (isNewCoroutine) element.copyForChild() else element
            return@fold current + result
        }
        // Removing the matched key stops X2 from being added again by the final plus.
        leftoverContext = leftoverContext.minusKey(element.key)
        current + element.mergeForChild(newElement)
    }
    if (appendContextHasElements) {
        // Leftover copyables from appendContext are replaced by their copyForChild() here,
        // whatever the value of isNewCoroutine.
        leftoverContext = leftoverContext.fold(EmptyContext, CopyableFold)
    }
    // leftoverContext goes on the right, so its remaining elements override same-key elements from
    // originalContext.
    return folded + leftoverContext
}


/**
 * Starts at the given frame's caller. The start frame is tested only for ScopeBoundary and is
 * never returned itself. The walk stops with null at a ScopeBoundary or at the end of the chain.
 */
internal fun findCoroutineStackFrame(potentialCallerFrame: CallerFrame): UndispatchedCoroutine<*>? {
    var callerFrame: CallerFrame = potentialCallerFrame
    while (true) {
        if (callerFrame is ScopeBoundary) return null
        callerFrame = callerFrame.callerFrame ?: return null
        if (callerFrame is UndispatchedCoroutine<*>) return callerFrame
    }
}

/**
 * Example: with debug on, CoroutineId 7 and no CoroutineName give "coroutine#7". Returns null when
 * debug is off or there is no id.
 */
internal fun getCoroutineName(context: CoroutineContext): String? {
    if (!CoroutineDebug.isEnabled()) return null
    val coroutineId = context[CoroutineId] ?: return null
    val coroutineName = context[CoroutineName]?.name ?: "coroutine"
    return "$coroutineName#${coroutineId.id}"
}

/**
 * Saves nothing and returns null unless the continuation is a CallerFrame and the context holds
 * UndispatchedMarker. Otherwise it saves context and oldValue into the found coroutine and returns
 * it, or returns null if none is found.
 */
internal fun updateThreadContext(
    continuation: Continuation<*>,
    context: CoroutineContext,
    oldValue: Any?
): UndispatchedCoroutine<*>? {
    if (continuation !is CallerFrame) return null
    if (context[UndispatchedMarker] == null) return null
    val caller = findCoroutineStackFrame(continuation)
    caller?.saveThreadContext(context, oldValue)
    return caller
}
