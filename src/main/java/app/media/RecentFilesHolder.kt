package app.media

/**
 * The gallery's scan listener (MediaScanThread.callback): the scan result waiting to be published
 * (pending), and the gallery's selection store while the gallery is open (selectionStore: the scan's
 * albums and the pending selection changes are published to gallery.selection.SelectionStore only then).
 */
class RecentFilesHolder {
    @JvmField var pending: Any? = null

    companion object {
        @JvmField var selectionStore: Any? = null
    }
}
