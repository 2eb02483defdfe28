package app.loader

import androidx.lifecycle.MutableLiveData

/** A document load's callback: a failure goes to its listener's loader's result state (ActionRunnable kind 7). */
class LoaderCallback(@JvmField val listener: Listener) {
    class Listener(@JvmField val pdfLoader: Loader)

    class Loader { @JvmField val resultState = ResultState() }

    /** The load's outcome, watched by the screen: the error once one is posted. */
    class ResultState : MutableLiveData<Exception?>() { fun postError(error: Exception?) = postValue(error) }
}
