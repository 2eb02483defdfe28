package app.recycle

import ads.request.StringDecoder
import android.content.Context
import app.filewatch.FileScanner
import app.pdffiles.FileItem
import fileops.delete.DeleteResultInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PerformFileOperationAction(
    private val items: ArrayList<FileItem>,
    private val action: String,
    private val owner: RecycleTask,
    private val context: Context,
) {
    suspend fun execute() {
        val resultItems = ArrayList<FileItem>()
        val overallDeleteResult = DeleteResultInfo()

        for (item in items) {
            val lastResultInfo = owner.performOperation(context, action, item)
            overallDeleteResult.merge(lastResultInfo)
            if (lastResultInfo.error != null) {
                FileScanner.instance.submitRecycleItem(overallDeleteResult)
                if (action == StringDecoder.decode("", "")) {
                    val error = lastResultInfo.error ?: RuntimeException(
                        StringDecoder.decode("", "")
                    )
                    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                        RebuildTreeNotifyFailedAction(owner, error).execute()
                    }
                } else {
                    val error = lastResultInfo.error ?: RuntimeException(
                        StringDecoder.decode("", "")
                    )
                    owner.sendError(error)
                }
                return
            }
            if (action == StringDecoder.decode("", "")) {
                item.name = owner.stripExtension(lastResultInfo.title)
                item.path = lastResultInfo.message
            }
            resultItems.add(item)
        }
        FileScanner.instance.submitRecycleItem(overallDeleteResult)
        if (action == StringDecoder.decode("", "")) {
            owner.launchSuccessCallback(resultItems)
        } else {
            owner.sendResult(resultItems)
        }
    }
}
