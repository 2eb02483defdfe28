/*
 * Emits true only when the throwable is an ImageBindListener; any other throwable emits nothing.
 */
package app.widget.pinshortcut

internal suspend fun IsTimeoutContinuation(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>, throwable: Throwable) {
    if (throwable is ImageBindListener) {
        collector.emit(true)
    }
}
