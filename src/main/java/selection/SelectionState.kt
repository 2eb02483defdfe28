package selection

import androidx.lifecycle.MutableLiveData

/** The files picked for a batch conversion; empty when one file is converted. */
object SelectionState {
    @JvmField
    val selectedFiles = MutableLiveData<List<Any>>()
}
