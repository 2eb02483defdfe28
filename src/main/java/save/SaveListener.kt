package save

import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper

/**
 * Hears a save of a locked/unlocked file (ReaderDelegate over a PasswordDialogController): the
 * helper's progress, result and failure arrive under these names.
 */
interface SaveListener : EncryptionAndDecryptionHelper.Listener {
    fun showDialog()
    fun setProgress(progress: Int)
    fun onSaveComplete(path: String, flag: Boolean)
    fun onFailure(throwable: Throwable?)
    fun onCancel()

    override fun onProgressUpdate(progress: Int) = if (progress == 0) showDialog() else setProgress(progress)
    override fun onFileSaved(path: String, encrypted: Boolean) = onSaveComplete(path, encrypted)
    override fun onTaskSuccess() {}
    override fun onTaskError(e: Throwable) = onFailure(e)
    override fun onPasswordRetry() = onCancel()
}
