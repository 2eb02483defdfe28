package app.callbacks3

import app.decrypt.DecryptedFile
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity

class DecryptCallback(
    private val activity: SplitPdfActivity,
    private val file: FileItem,
) : DecryptTask.DecryptListener {
    override fun onDecrypted(result: ArrayList<*>) = onFilesResult(ArrayList(result.filterIsInstance<DecryptedFile>()))

    fun onFilesResult(files: ArrayList<DecryptedFile>) {
        files.getOrNull(0)?.let { nextFile ->
            file.path = nextFile.path
            activity.startSplit()
        } ?: activity.showFailure(SplitFailureAction(0))
    }
}
