package pdf.reader.pdfviewer.pdfeditor.helper

import app.pdffiles.FileItem

/**
 * States reported by an asynchronous PDF task.
 */
sealed class AsyncResult {

    /** State without progress or result. */
    object Idle : AsyncResult()

    /** Progress update with percentage value. */
    data class Progress(val percent: Int) : AsyncResult()

    /** Operation completed successfully with resulting file. */
    data class Success(val file: FileItem) : AsyncResult()

    /** Operation failed with an error. */
    data class Failure(val error: Throwable) : AsyncResult()
}
