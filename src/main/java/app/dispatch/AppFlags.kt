package app.dispatch

/** The app's one-off switches: enabled is cleared while a merge from the folder screen starts (MergeResultListener). */
object AppFlags {
    @JvmField
    var enabled = true
}
