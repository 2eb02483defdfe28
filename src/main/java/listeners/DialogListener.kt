package listeners

import android.content.DialogInterface

/** Shown/dismissed events of the app's dialogs (DialogCallbackBase implements it). */
interface DialogListener {
    fun onDialogShown(dialogInterface: DialogInterface)
    fun onDialogDismissed(dialogInterface: DialogInterface)
}
