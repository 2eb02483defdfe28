package app.crypto

import app.pdffiles.FileItem

/** A password to take off ([unlock]) or put on a file (DispatchRunnable2 kind 1 runs it from the search screen). */
class PasswordRequest(@JvmField val file: FileItem, @JvmField val password: String, @JvmField val unlock: Boolean)
