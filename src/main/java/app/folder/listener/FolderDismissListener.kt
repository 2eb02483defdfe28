package app.folder.listener

import android.content.DialogInterface
import app.analytics2.ConfigManager
import app.analytics2.Event
import app.analytics2.TrackingHelper
import ads.request.StringDecoder.AdHelpers
import app.pdfviewer.DialogCallbackBase
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File

class FolderDismissListener(
    private val activity: FolderInternalActivity,
    private val file: File,
    private val fileName: String,
) : DialogCallbackBase(5) {
    override fun onDialogDismissed(dialog: DialogInterface) {
        val act = activity
        var newName = act.folderNameDialog?.currentName()
        val folderFile = FileUtils2.renameFile(this.file, newName)
        if (folderFile == null) {
            act.folderNameDialog?.dismiss()
            return
        }
        if (folderFile.isDirectory) {
            TrackingHelper.logInternal(
                act,
                AdHelpers.decodeString("",""),
                AdHelpers.decodeString("",""),
                "$fileName"
            )
            TrackingHelper.trackDeepLink(
               act,
               AdHelpers.decodeString("","")
            )
            ConfigManager.record(act, Event.FolderRenamed)
            act.onFolderRenamed()
        }

        val files = act.loadFiles(FileUtils2.listFiles(act.folderPath))
        val folderAdapter = act.folderAdapter
        if (folderAdapter != null) {
            folderAdapter.setData(files)
        }
        if (act.viewMode == 2) {
            act.openFolder(folderFile.path, false)
        }
        dialog.dismiss()
    }
}
