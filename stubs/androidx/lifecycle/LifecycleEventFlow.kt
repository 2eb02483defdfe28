// Stands in for androidx.lifecycle 2.7's Lifecycle.eventFlow: the build pins androidx.lifecycle to
// 2.6.2, which lacks it. The lifecycle's events as a flow, delivered on the main thread.
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

val Lifecycle.eventFlow: Flow<Lifecycle.Event>
    get() = callbackFlow {
        val observer = LifecycleEventObserver { _, event -> trySend(event) }
        addObserver(observer)
        awaitClose { removeObserver(observer) }
    }.flowOn(Dispatchers.Main.immediate)
