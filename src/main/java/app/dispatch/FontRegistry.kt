package app.dispatch

/** Set when a screen changed files and closed (FolderActionCall): the lists read them again when next shown. */
object FontRegistry {
    @JvmField
    var needsRefresh = false

    /** The asset packs' state the graph made (PdfReaderSupport kind 4 registers it). */
    @JvmField
    var packState: Any? = null

    @JvmStatic
    fun register(state: Any?) {
        packState = state
    }
}
