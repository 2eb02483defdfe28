package app.recycle

/** A search screen's dialog state: its callback hears when the dialog it opened closes (DismissCallback kind 1). */
class SearchController(@JvmField val callback: Callback) {
    interface Callback {
        fun onDialogDismissed()
    }
}
