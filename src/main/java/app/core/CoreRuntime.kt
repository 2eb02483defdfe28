package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** App-wide live values: the tools' update count, which a tools sheet watches while it is registered. */
object CoreRuntime {
    @JvmField val toolUpdates = Updates()

    class Updates : MutableLiveData<Int?>() {
        fun register(observer: Observer<Int?>) = observeForever(observer)
        fun unregister(observer: Observer<Int?>) = removeObserver(observer)
    }
}
