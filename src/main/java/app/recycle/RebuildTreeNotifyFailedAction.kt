package app.recycle

import ads.request.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2

class RebuildTreeNotifyFailedAction(
    private val owner: RecycleTask,
    private val error: Throwable
) {
    suspend fun execute() {
        FileUtils2.cachedFolder = null
        StringDecoder.decode("", "")
        FileUtils2.getFolderTree()
        withContext(Dispatchers.Main) {
            owner.sendError(error)
        }
    }
}
