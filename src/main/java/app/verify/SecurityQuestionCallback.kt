package app.verify

import app.dialog2.SecurityQuestionDialog2
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask

/**
 * Hears the security question asked for a forgotten password in the decrypt dialog (decrypt.DecryptResultHandler):
 * a right answer gives the password saved with the file back to the task's password prompt.
 */
class SecurityQuestionCallback(val task: DecryptTask, val file: FileItem) : SecurityQuestionDialog2.ResultCallback {
    override fun onResult(success: Boolean) {
        if (!success) return
        task.result = file.password ?: ""
        task.inputDialog.showWithInput(task.result)
    }
}
