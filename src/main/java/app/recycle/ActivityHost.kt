package app.recycle

import app.pdffiles.FileItem

/** The screen a long PDF task (compression) reports to: progress, the result or the error. */
interface ActivityHost {
    fun isCurrent(): Boolean
    fun updateProgress(value: Int)
    fun onStart()
    fun onLoaded(completedTask: FileItem, newEntity: FileItem)
    fun getEntity(): FileItem?
    fun onError(error: Throwable)
}
