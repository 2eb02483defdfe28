package app.decrypt

import app.pdffiles.FileItem

/**
 * An unlocked copy of a password-protected file, made by DecryptTask: the decrypt result
 * ([decrypt.FileEntry]: the source's name, the copy's item and path, the source's password) that its
 * listeners read.
 */
class DecryptedFile(@JvmField val outputPath: String, @JvmField val source: FileItem) :
    decrypt.FileEntry(source.name ?: "", app.data.PdfHelper.copyWithPath(outputPath, source)) {
    init {
        password = source.password
    }
}
