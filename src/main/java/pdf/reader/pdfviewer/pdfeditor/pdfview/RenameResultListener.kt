package pdf.reader.pdfviewer.pdfeditor.pdfview

import android.content.DialogInterface
import app.dialog2.RenameFileDialog
import app.dialog3.DialogCallback
import app.pdffiles.FileItem

/**
 * The viewer's rename prompt's answer (PdfOptionClickListener kind 9): OK renames the file on show
 * to the name typed; cancel only closes the prompt.
 */
class RenameResultListener(val callback: PDFPreviewActivity.MoreMenuCallback, val item: FileItem) : DialogCallback {
    override fun onDialogShown(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun onDialogDismissed(dialog: DialogInterface) {
        callback.activity.renameDocument(item, (dialog as RenameFileDialog).inputText)
        dialog.dismiss()
    }
}
