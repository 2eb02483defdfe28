package app.support

/** Whether the storage permission was granted in this run (ReaderCallbacks sets it on a granted answer). */
object PermissionState {
    @JvmStatic var granted = false
        private set

    @JvmStatic
    fun onGranted() {
        granted = true
    }
}
