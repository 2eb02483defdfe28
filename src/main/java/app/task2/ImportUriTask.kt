package app.task2

import android.content.Intent
import android.net.Uri
import app.pdf.actions.BasePdfActivity
import pdf.reader.pdfviewer.pdfeditor.utils.IntentFileHandler

/**
 * Runs off the main thread after BasePdfActivity got a document back from the system picker
 * (request 100; kind 5, the one its caller uses): copies it in as a file handed in from outside is
 * (IntentFileHandler), then on the main thread closes the loading dialog and opens the file.
 */
class ImportUriTask(
    @JvmField val kind: Int,
    @JvmField val activity: BasePdfActivity,
    @JvmField val uri: Uri
) : Runnable {

    override fun run() {
        val files = IntentFileHandler.readFiles(activity, Intent().setData(uri))
        activity.runOnUiThread {
            if (activity.isAlive()) {
                activity.lazyLoadingDialog.value.dismiss()
                files.firstOrNull()?.let { activity.openDocument(it) }
            }
        }
    }
}
