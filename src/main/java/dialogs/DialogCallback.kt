package dialogs

import android.content.DialogInterface

/** Button clicks of the app's confirm and password dialogs (DialogCallbackBase implements it). */
interface DialogCallback {
    fun onPositiveButtonClick(dialogInterface: DialogInterface)
    fun onNegativeButtonClick(dialogInterface: DialogInterface)
}
