package app.dispatch

/** Whether the home's pending merge hand-over may still run (cleared once the home hands picked files on: HomePdfScanTask). */
object DispatchState {
    @JvmField
    var active = true

    /** A file the tools page handed on with the tools sheet's tab to open on (PdfPreviewClickListener reads and clears them). */
    @JvmField
    var pendingKey: String? = null
    @JvmField
    var pendingValue = 0

    /** The same flag under the name the folder screen's merge clears it by (FolderBottomActionHandler). */
    @JvmStatic
    var enabled: Boolean
        get() = active
        set(value) { active = value }
}
