package actions

import app.pdffiles.FileItem

/** Told the file a pick opened (null when it could not be opened). */
interface FileOpenCallback {
    fun onFileOpened(fileItem: FileItem?)
}
