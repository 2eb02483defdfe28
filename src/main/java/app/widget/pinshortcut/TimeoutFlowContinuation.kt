package app.widget.pinshortcut

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay

// After one second, emits true if no ON_PAUSE event has been recorded yet.
internal suspend fun TimeoutFlowContinuation(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>, list: ArrayList<Lifecycle.Event>) {
    // The list is checked only once, after the delay, so a later ON_PAUSE is ignored.
    delay(1000L)
    collector.emit(!(list.indexOf(Lifecycle.Event.ON_PAUSE) >= 0))
}
