package app.recycle

/** A search screen's dialog state: its callback hears when the dialog it opened closes (DismissCallback kind 1). */
class SearchController(@JvmField val callback: Callback) {
    private var activity: android.app.Activity? = null
    private var screen = ""

    /** The search of the screen [activity] (named [screen]): its dialog's close reaches [callback]. */
    constructor(activity: android.app.Activity, screen: String, callback: Callback) : this(callback) {
        this.activity = activity
        this.screen = screen
    }

    /** Opens a picked file of the screen's list, unlocked with its password (the folder's FolderItemListener2.onSelectionChange). */
    fun handleItem(item: app.pdffiles.FileItem, password: String?, folder: String?) =
        app.pdf.actions.DocumentOpener.openWithPassword(0, activity, item.path, screen, password?.takeIf { it.isNotEmpty() }, item)

    interface Callback {
        fun onDialogDismissed()
    }

    /** Resets the search's dialog state when the dialog closes (DismissListener kind 1): the callback hears it. */
    @JvmField val helper = Helper()

    inner class Helper {
        fun reset() = callback.onDialogDismissed()
    }
}
