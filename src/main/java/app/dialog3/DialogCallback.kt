/*
 * Receives notice of a dialog being shown or dismissed, as a DialogInterface.
 */
package app.dialog3

import android.content.DialogInterface

interface DialogCallback {
    fun onDialogShown(dialog: DialogInterface)

    fun onDialogDismissed(dialog: DialogInterface)
}
