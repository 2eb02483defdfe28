package app.recycle

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Tells the user that a file task (compression) failed on file, and offers to try again
 * (retry) or to leave it (dismiss, also on cancel).
 */
object ErrorReporter {
    @JvmStatic
    fun handle(activity: Activity, error: Throwable, file: FileItem?, retry: () -> Unit, dismiss: () -> Unit) {
        error.printStackTrace()
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.operate_failed_title)
            .setMessage(file?.name ?: "")
            .setPositiveButton(R.string.operate_retry) { _, _ -> retry() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
            .setOnCancelListener { dismiss() }
            .show()
    }
}
