package app.permission

/** Told by a permission prompt (app.dialog2.DialogController) whether the user goes on to grant the permission or closes it. */
interface PermissionCallback {
    fun onConfirm()
    fun onCancel()
}
