package base

import androidx.fragment.app.Fragment

/** A reader fragment: its load listener hears a document load that failed (UiCallbackAdapter's undo result). */
open class ReaderFragment : Fragment() {
    @JvmField
    var loadListener: LoadListener? = null

    interface LoadListener {
        fun onLoadFailed(error: Throwable, message: String, retry: Boolean)
    }
}
