package app.recycle

/** A search screen's dialog state: its callback hears when the dialog it opened closes (DismissCallback kind 1). */
class SearchController(@JvmField val callback: Callback) {
    /** The search of the screen [activity] (named [screen]): its dialog's close reaches [callback]. */
    constructor(activity: android.app.Activity, screen: String, callback: Callback) : this(callback)

    interface Callback {
        fun onDialogDismissed()
    }
}
