package app.permission

/** Told by a permission prompt (app.dialog2.DialogController) when the user goes on to grant the permission. */
interface PermissionCallback {
    fun onConfirm()
}
