package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** App-wide live values: the tools' update count, which a tools sheet watches while it is registered. */
object CoreRuntime {
    @JvmField val toolUpdates = Updates()

    /** The states a tools' update reports. */
    const val STATUS_RUNNING = 1
    const val STATUS_PAUSED = 2
    const val STATUS_COMPLETED = 3

    class Updates : MutableLiveData<Int?>() {
        fun register(observer: Observer<Int?>) = observeForever(observer)
        fun unregister(observer: Observer<Int?>) = removeObserver(observer)
    }
}
