package app.callbacks3

import androidx.fragment.app.FragmentActivity
import app.pdffiles.FileItem
import java.util.ArrayList
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import app.dialog2.PasswordInputDialog
import app.task2.UndoManager
import app.layout.DeferredTask
import decrypt.FileEntry as PasswordRecord
import app.support.PasswordDialogController as FileOpener
import ads.request.StringDecoder as StringCipher

// Handles password, refresh and decrypt results for a file entry.
class ResultDispatcher(val context: Any, val entity: FileItem, val mode: Int) : PasswordInputDialog.PasswordListener, UndoManager.ResultCallback, DecryptTask.DecryptListener {

    constructor(activity: FragmentActivity, entity: FileItem) : this(activity, entity, 1)

    override fun onPasswordEntered(password: String) {
        AppExecutors.getInstance().workerExecutor
            .execute(DeferredTask(7, context as FileOpener, entity, password))
    }

    override fun onResult(success: Boolean) {
        val activity = context as FolderInternalActivity
        val item = entity
        FolderInternalActivity.notifyFileChanged(item)
        activity.reloadFiles()
    }

    override fun onDecrypted(result: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST") val results = result as ArrayList<PasswordRecord?>
        val target = context
        val item = entity
        when (mode) {
            0 -> {
                val handler = target as PdfAndFolderSearchActivity.MenuCallback
                if (!results.isEmpty()) {
                    val password = results[0]!!.password
                    val controller = handler.outer.searchController
                    controller.openWithPassword(item, password, null)
                }
            }
            else -> {
                if (!results.isEmpty()) {
                    item.password = results[0]!!.password
                    PDFPageManagerActivity.start(target as FragmentActivity, StringCipher.decode("", ""), item)
                }
            }
        }
    }
}
