package app.listeners

/** Told how the home's storage permission request ended (AdStateHolder kind 3): refused, or left. */
interface PermissionCallback {
    fun onDenied()
    fun onCancelled()
}
