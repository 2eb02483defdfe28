package app.billing.coroutines

import kotlinx.coroutines.CompletableDeferred

/** A step's result handed to the coroutine waiting on it (pdf.convert.handlers.ViewFactory's last kind completes it). */
class CoroutineCallback(@JvmField val result: CompletableDeferred<Any?> = CompletableDeferred()) {
    fun complete(value: Any?): Boolean = result.complete(value)
}
