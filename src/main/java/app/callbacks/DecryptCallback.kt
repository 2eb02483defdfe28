package app.callbacks

import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper

/**
 * Hears the unlock of one file started for a DecryptTask (DeferredTask kind 6): the task's progress
 * follows it, and the task's listener gets the unlocked copy's path (none when it failed).
 */
class DecryptCallback(private val task: DecryptTask) : EncryptionAndDecryptionHelper.Listener {
    private val saved = ArrayList<String>()

    override fun onProgressUpdate(progress: Int) {
        task.progress = progress
    }

    override fun onFileSaved(path: String, encrypted: Boolean) {
        saved.add(path)
    }

    override fun onTaskSuccess() {
        task.listener?.onDecrypted(saved)
    }

    override fun onTaskError(e: Throwable) {
        task.listener?.onDecrypted(ArrayList<String>())
    }

    override fun onPasswordRetry() = onTaskError(IllegalArgumentException())
}
