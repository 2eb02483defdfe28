package app.dispatch

/** Whether the home's pending merge hand-over may still run (cleared once the home hands picked files on: HomePdfScanTask). */
object DispatchState {
    @JvmField
    var active = true
}
