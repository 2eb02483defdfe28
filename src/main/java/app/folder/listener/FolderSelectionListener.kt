package app.folder.listener

import app.analytics2.TrackingHelper
import android.view.View
import ads.request.StringDecoder
import app.function.Callback
import app.util.ListUtils
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import app.tasks.MultiTaskRunnable

class FolderSelectionListener(private val activity: FolderInternalActivity, private val mode: Int) : Callback {

    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val act = activity
                val view = value as View
                TrackingHelper.logInternal(
                    act,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
                if (act.viewMode == 3) {
                    val originalList =
                        act.fileAdapter?.items?.let { ListUtils.copyOf(it) }
                    if (!originalList.isNullOrEmpty()) {
                        val folderPath = act.targetPath
                        if (folderPath != null) {
                            act.showProgress()
                            act.isTaskRunning = true
                            AppExecutors.getInstance().singleThreadExecutor.execute(
                                MultiTaskRunnable(5, folderPath, originalList, act)
                            )
                        }
                    }
                }
                return Unit
            }

            else -> {
                val view = value as View
                TrackingHelper.logInternal(
                    activity,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString(
                        "",
                        ""
                    ),
                    StringDecoder.decodeString("", "")
                )
                activity.logPageEvent(
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
                activity.launchImport()
                return Unit
            }
        }
    }
}
