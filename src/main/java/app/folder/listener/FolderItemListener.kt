package app.folder.listener

import app.callbacks3.DialogItemListener
import app.dialog2.FolderMoreMenuDialog
import app.dialog2.RenameFileDialog
import app.dialogs.FileNameDialog
import app.dialogs.FolderDetailsDialog
import ads.request.StringDecoder.AdHelpers
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class FolderItemListener(private val activity: FolderInternalActivity) : FolderMoreMenuDialog.FolderActionListener {

    override fun onRename(fileItem: FileItem) {
        if (fileItem == null) return

        val act = activity
        val file = fileItem.fileInfo
        if (file == null) return

        act.hideSoftInput(act)
        val dialog = FileNameDialog(act)
        act.renameDialog = dialog
        dialog.originalFile = fileItem.fileName()


        val renameDialog = act.renameDialog
        if (renameDialog is RenameFileDialog) {
            file.name?.let {
                renameDialog.setInitialName(it)
            }
        }

        val renameDialog2 = act.renameDialog
        if (renameDialog2 is RenameFileDialog) {
            renameDialog2.callback = DialogItemListener(act, fileItem, file, 1)
        }

        act.renameDialog?.show()
    }

    override fun onMove(fileItem: FileItem) {
        if (fileItem == null) return
        val act = activity
        val list = arrayListOf<FileItem>()
        act.moveItems = list
        list.add(fileItem)
        act.moveSourcePath = act.folderPath
        act.moveSourceName = FolderInternalActivity.sourceName()
        act.startMove()
    }

    override fun onDetails(fileItem: FileItem) {
        val file = fileItem?.fileInfo ?: return
        FolderDetailsDialog(file, activity).show()
    }

    override fun onDelete(fileItem: FileItem) {
        if (fileItem == null) return

        val act = activity
        act.pendingDeleteItem = fileItem
        act.showDeleteDialog(
            AdHelpers.decodeString("",""),
            FolderDialogListener(act)
        )
    }
}
