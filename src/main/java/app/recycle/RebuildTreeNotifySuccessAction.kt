package app.recycle

import ads.request.StringDecoder
import app.pdffiles.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2

class RebuildTreeNotifySuccessAction(
    private val owner: RecycleTask,
    private val items: List<FileItem>
) {
    suspend fun execute() {
        FileUtils2.cachedFolder = null
        StringDecoder.decode("", "")
        FileUtils2.getFolderTree()
        withContext(Dispatchers.Main) {
            owner.sendResult(items)
        }
    }
}
