package app.callbacks3

import android.content.DialogInterface
import app.dialog2.RenameFileDialog
import app.entity.FileInfo
import app.pdffiles.FileItem
import app.pdfviewer.DialogCallbackBase
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File

/** The folder screen's rename dialog callback for a folder of its list: the folder takes the typed name, the list is read again. */
class DialogItemListener(val activity: FolderInternalActivity, val item: FileItem, val info: FileInfo, kind: Int) : DialogCallbackBase(kind) {
    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        val name = (activity.renameDialog as? RenameFileDialog)?.inputText ?: return
        FileUtils2.renameFile(File(info.path ?: return), name)
        activity.refreshFolder()
        dialogInterface.dismiss()
    }
}
