package loaders

import app.pdffiles.FileItem
import callbacks.PdfOpenCallbacks
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

/**
 * What a screen hears when a list of its files went to the recycle bin (RecycleTask.recycleList). Kind 4: the
 * folder screen (FolderDialogListener2) closes its delete prompt and lists the folder again.
 */
class RecycleLoadCallbackAdapter(private val owner: Any, private val files: ArrayList<FileItem>, private val kind: Int) : PdfOpenCallbacks {
    override fun onSuccess(mode: String?, files: List<*>?) {
        if (kind == 4) (owner as FolderInternalActivity).finishDelete()
    }

    override fun onError(mode: String?, error: Throwable?) {
        if (kind == 4) (owner as FolderInternalActivity).let { it.finishDelete(); if (error != null) it.showError(error, "", false) }
    }
}
