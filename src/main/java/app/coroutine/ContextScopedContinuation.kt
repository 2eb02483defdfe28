@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContextScopedContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext?,
    @JvmField val block: Function2<Any?, Any?, Any?>,
    @JvmField val receiver: Any?
) : ContinuationImpl(completion, context) {

    @JvmField
    var label = 0

    // First resume runs the block, the second passes its result on
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
