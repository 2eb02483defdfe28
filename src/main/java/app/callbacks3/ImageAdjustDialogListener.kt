package app.callbacks3

import android.content.DialogInterface
import app.dialog3.DialogCallback
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

/** The image-adjust screen's leave prompt (ImageAdjustClickHandler kind 0): its positive button leaves the screen. */
class ImageAdjustDialogListener(val activity: ImageAdjustActivity) : DialogCallback {
    override fun onDialogShown(dialog: DialogInterface) {}
    override fun onDialogDismissed(dialog: DialogInterface) = activity.finish()
}
