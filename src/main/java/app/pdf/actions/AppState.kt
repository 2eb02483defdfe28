package app.pdf.actions

import android.content.DialogInterface
import app.pdfviewer.DialogCallbackBase

/** The rename dialog's answer on a list page: OK renames the page's renameTarget to the typed name. */
class AppState(private val page: BaseFragment) : DialogCallbackBase(0) {
    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        page.renameTarget?.let { page.renameFile(it, page.folderDialog.inputText) }
        dialogInterface.dismiss()
    }

    override fun onDialogShown(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }
}
