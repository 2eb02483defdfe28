package app.delete

import android.content.Context
import app.pdffiles.FileItem
import callbacks.PdfOpenCallbacks
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import java.io.File
import java.io.IOException

/**
 * Deletes files for good (the delete dialog's "delete permanently" option), off the main thread; the callback
 * hears on the main thread: onSuccess with the files deleted, onError when one stays.
 */
object DeleteHelper {
    @JvmStatic
    fun deleteFiles(files: List<*>, callback: PdfOpenCallbacks) = deleteFilesFrom(callback, null, "", files)

    @JvmStatic
    fun deleteFilesFrom(callback: PdfOpenCallbacks, context: Context?, mode: String, files: List<*>) {
        AppExecutors.getInstance().backgroundExecutor.execute {
            val items = files.filterIsInstance<FileItem>()
            val deleted = items.filter { File(it.path ?: "").deleteRecursively() }
            AppExecutors.getInstance().mainExecutor.execute {
                if (deleted.size == items.size) callback.onSuccess(mode, deleted)
                else callback.onError(mode, IOException((items - deleted.toSet()).joinToString { it.path ?: "" }))
            }
        }
    }
}
