package app.recycle

/** A search screen's dialog state: its callback hears when the dialog it opened closes (DismissCallback kind 1). */
class SearchController(@JvmField val callback: Callback) {
    /** The search of the screen [activity] (named [screen]): its dialog's close reaches [callback]. */
    constructor(activity: android.app.Activity, screen: String, callback: Callback) : this(callback)

    interface Callback {
        fun onDialogDismissed()
    }

    /** Resets the search's dialog state when the dialog closes (DismissListener kind 1): the callback hears it. */
    @JvmField val helper = Helper()

    inner class Helper {
        fun reset() = callback.onDialogDismissed()
    }
}
