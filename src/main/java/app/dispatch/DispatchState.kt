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
}
