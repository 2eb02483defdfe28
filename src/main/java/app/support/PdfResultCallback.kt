package app.support

import app.pdffiles.FileItem

fun interface PdfResultCallback {
    fun onResult(file: FileItem)
}
