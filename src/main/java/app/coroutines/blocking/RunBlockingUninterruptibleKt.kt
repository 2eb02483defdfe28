package app.coroutines.blocking

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Thread.interrupted() clears any pending interrupt, so runBlocking does not throw before the
 * block starts. The returned flag is ignored.
 */
fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T = Thread.interrupted().let {
    runBlocking {
        // This is the event loop of the outer runBlocking, so the launched block and the inner
        // waits all run on this thread.
        val dispatcher = coroutineContext[ContinuationInterceptor]!!
        val result = CompletableDeferred<T>()
        // Runs the block outside this scope, so an interrupt of the waiting thread does not cancel it.
        GlobalScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) { runCatching { block() }.onSuccess(result::complete).onFailure(result::completeExceptionally) }
        while (true) {
            // Checking first returns a finished result without blocking again.
            if (result.isCompleted) {
                return@runBlocking result.getCompleted()
            }
            try {
                // An interrupt makes only this inner wait throw. The block keeps running, and the
                // loop waits again.
                return@runBlocking runBlocking(dispatcher) { result.await() }
            } catch (exception: InterruptedException) {
                // Interrupted while waiting; wait again for the result.
            }
        }
        // The loop leaves only through a return. This line gives the lambda a result type.
        throw IllegalStateException("Unreachable.")
    }
}
