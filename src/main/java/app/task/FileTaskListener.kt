package app.task

import app.pdffiles.FileItem

interface FileTaskListener {
    fun onStart()

    fun onCancel()

    fun onFinish(file: FileItem)

    fun onError()

    fun onProgress(progress: Float)
}
