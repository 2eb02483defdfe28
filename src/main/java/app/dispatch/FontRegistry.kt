package app.dispatch

/** Set when a screen changed files and closed (FolderActionCall): the lists read them again when next shown. */
object FontRegistry {
    @JvmField
    var needsRefresh = false
}
