package collectors

import kotlinx.coroutines.flow.FlowCollector

/** Hands each value on to the downstream collector. */
class ForwardingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
