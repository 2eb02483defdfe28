package app.media

/**
 * The gallery's side of its image scan (MediaScanThread.callback): the scan still running (pending,
 * cleared once its albums are published); selectionStore is the holder of the gallery on show.
 */
class RecentFilesHolder {
    @JvmField var pending: Thread? = null

    companion object {
        @JvmField var selectionStore: RecentFilesHolder? = null
    }
}
