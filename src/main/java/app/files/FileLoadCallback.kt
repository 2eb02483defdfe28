package app.files

import app.pdffiles.FileItem

/** Told the file a home step ends on (null: none to open; the lists are read again). */
interface FileLoadCallback {
    fun onFileLoaded(fileItem: FileItem?)
}
