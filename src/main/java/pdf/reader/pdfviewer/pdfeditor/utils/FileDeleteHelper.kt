package pdf.reader.pdfviewer.pdfeditor.utils

import actions.FileOpenCallback
import android.content.Context
import app.delete.DeleteHelper
import app.files.FileLoadCallback
import app.pdffiles.FileItem
import callbacks.PdfOpenCallbacks

/**
 * Deletes the home's picked files for good (ExitDialogListener, through DeleteHelper); the callback then
 * hears that no file is left to open, so the lists are read again.
 */
object FileDeleteHelper {
    @JvmStatic
    fun deleteFiles(context: Context, callback: FileOpenCallback, files: List<FileItem>) = delete(files) { callback.onFileOpened(null) }

    @JvmStatic
    fun deleteFiles(context: Context, callback: FileLoadCallback, files: List<FileItem>) = delete(files) { callback.onFileLoaded(null) }

    private fun delete(files: List<FileItem>, done: () -> Unit) = DeleteHelper.deleteFiles(ArrayList(files), object : PdfOpenCallbacks {
        override fun onSuccess(mode: String?, files: List<*>?) = done()
        override fun onError(mode: String?, error: Throwable?) = done()
    })
}
