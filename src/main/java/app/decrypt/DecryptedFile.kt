package app.decrypt

import app.pdffiles.FileItem

/** An unlocked copy of a password-protected file, made by DecryptTask. */
class DecryptedFile(@JvmField val outputPath: String, @JvmField val source: FileItem) {
    /** The unlocked copy's path. */
    val path: String get() = outputPath
}
