package app.pdf.actions

import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.util.ListUtils
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class TaskCallback(val owner: BasePdfActivity) :
    PdfRepository.ListCallback {
    override fun onLoaded(files: ArrayList<FileItem>) {
        AppExecutors.getInstance().mainExecutor.execute {
            // The loading dialog closes and the first file opens (its openPdfDirect is openDocument).
            owner.lazyLoadingDialog.value.cancel()
            val first = ListUtils.getOrNull(0, files) as FileItem?
            if (first != null) {
                owner.openDocument(first)
            }
        }
    }

    override fun onError() {
    }
}
