package app.pdf.actions

import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.task.SwitchTask
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class TaskCallback(val owner: BasePdfActivity) :
    PdfRepository.ListCallback {
    override fun onLoaded(files: ArrayList<FileItem>) {
        AppExecutors.getInstance().mainExecutor.execute(
            SwitchTask(
                5,
                owner,
                files
            )
        )
    }

    override fun onError() {
    }
}
