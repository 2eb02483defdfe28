package preview.callbacks

import android.content.DialogInterface
import app.cache.ActionType
import app.pdffiles.FileItem
import app.pdfviewer.DialogCallbackBase
import app.dialog2.RenameFileDialog
import app.text.TextSearch
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import app.paths.PathUtils
import pdf.reader.pdfviewer.pdfeditor.utils.PathAccessUtils
import java.io.File

class SaveFileDismissListener : DialogCallbackBase {
  val inputDialog: RenameFileDialog
  val fileName: String
  val activity: WPSPreviewActivity
  val callback: FileItem
  val file: File

  constructor(
    inputDialog: RenameFileDialog,
    fileName: String,
    activity: WPSPreviewActivity,
    callback: FileItem,
    file: File
  ) : super(5) {
    this.inputDialog = inputDialog
    this.fileName = fileName
    this.activity = activity
    this.callback = callback
    this.file = file
  }

  override fun onDialogDismissed(dialogInterface: DialogInterface) {
    val newName = inputDialog.inputText
    if (TextSearch.isBlank(newName)) return
    if (newName == PathUtils.getBaseName(fileName)) {
      inputDialog.dismiss()
      return
    }
    // Without access to the file, keep the rename pending and ask for access first.
    if (PathAccessUtils.isRestricted(activity, fileName)) {
      activity.pendingRenameItem = callback
      activity.pendingRenameFile = file
      activity.pendingRenameName = newName
      WPSPreviewActivity.requestFileAccess(activity, fileName, ActionType.RENAME)
      return
    }
    activity.renameFile(callback, file, newName)
  }
}
