package app.callbacks3

import android.content.DialogInterface
import app.pdfviewer.DialogCallbackBase

class DialogCallback(@JvmField val kind3: Int) : DialogCallbackBase(5) {
    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        when (kind3) {
            1 -> dialogInterface.dismiss()
            else -> super.onDialogDismissed(dialogInterface)
        }
    }

    override fun onDialogShown(dialogInterface: DialogInterface) {
        when (kind3) {
            1 -> dialogInterface.dismiss()
            else -> super.onDialogShown(dialogInterface)
        }
    }
}
