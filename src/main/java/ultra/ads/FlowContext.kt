/*
 * Adds a context-changing operator for flows built on coroutine-internal classes, hence the
 * suppressed visibility checks and the opt-in to the internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package ultra.ads

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public fun checkNoJob(context: CoroutineContext) {
    require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
}

public fun <T> Flow<T>.plus(context: CoroutineContext): Flow<T> {
    checkNoJob(context)
    // A context holding a Job is rejected first; an empty context returns the flow unchanged,
    // fusible flows merge the context, and any other flow is wrapped in a channel-backed operator.
    return when {
        context == EmptyCoroutineContext -> this
        this is FusibleFlow -> fuse(context = context)
        else -> ChannelFlowOperatorImpl(this, context = context)
    }
}
