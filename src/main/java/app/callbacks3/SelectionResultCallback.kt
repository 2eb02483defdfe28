package app.callbacks3

import app.pdffiles.FileItem
import app.pdffiles.PdfRepository

class SelectionResultCallback(private val entity: FileItem) : PdfRepository.ListCallback {
    override fun onLoaded(list: ArrayList<FileItem>) {
        val first = list.firstOrNull()
        if (first != null) {
            val id = first.id
            entity.id = id
        }
    }

    override fun onError() {
    }
}
