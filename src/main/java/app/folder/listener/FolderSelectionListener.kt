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
                val b = activity
                val view = value as View
                TrackingHelper.logInternal(
                    b,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
                if (b.viewMode == 3) {
                    val originalList =
                        b.fileAdapter?.items?.let { ListUtils.copyOf(it) }
                    if (!originalList.isNullOrEmpty()) {
                        val folderPath = b.targetPath
                        if (folderPath != null) {
                            b.showProgress()
                            b.isTaskRunning = true
                            AppExecutors.getInstance().singleThreadExecutor.execute(
                                MultiTaskRunnable(5, folderPath, originalList, b)
                            )
                        }
                    }
                }
                return Unit
            }

            else -> {
                val view2 = value as View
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
