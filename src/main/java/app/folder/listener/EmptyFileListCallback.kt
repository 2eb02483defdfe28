package app.folder.listener

import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import java.util.ArrayList

class EmptyFileListCallback : PdfRepository.ListCallback {
    override fun onError() {
    }

    override fun onLoaded(list: ArrayList<FileItem>) {
    }
}
