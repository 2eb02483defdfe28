package app.folder.listener

import app.analytics2.RemoteConfig
import app.analytics2.TrackingHelper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.billing.config.BillingConfig
import app.callbacks2.UiCallbackAdapter
import app.data2.ReaderSettings
import ads.request.StringDecoder
import app.dialog2.FolderMoreMenuDialog
import app.function.Callback
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import app.pdffiles.FileItem
import app.support.LogUtils2
import app.support.PdfStrings
import app.support.ToastUtil

class ActivityClickListener(private val activity: FolderInternalActivity, private val mode: Int) : Callback {

    override fun invoke(value: Any?): Any {
        val view = value as View
        when (mode) {
            0 -> {
                val currentPath = activity.currentPath
                if (currentPath != null) {
                    TrackingHelper.logInternal(
                        activity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    val folderItem = FileItem(FileUtils2.getFolderInfo(currentPath))
                    activity.isOperating = true
                    activity.prepareForDialog(activity)
                    val folderMoreMenuDialog =
                        FolderMoreMenuDialog(activity, folderItem, FolderItemListener(activity))
                    activity.moreMenuDialog = folderMoreMenuDialog
                    folderMoreMenuDialog.show()
                }
                return Unit
            }

            else -> {
                val selectAllView = activity.confirmButton ?: return Unit
                var largestFileIndex = 0
                // A dimmed button means the action is unavailable
                if (selectAllView.alpha == 0.3f) {
                    ToastUtil.showIconToastWithOffset(
                        activity,
                        activity.resources.getString(R.string.pdf_observe_reader_selection_s),
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_failed_rect
                        ),
                        activity.resources.getDimensionPixelSize(R.dimen.dp_110) + (activity.bottomBar?.height
                            ?: 0)
                    )
                } else {
                    if (!TextUtils.isEmpty(activity.source)) {
                        TrackingHelper.logInternal(
                            activity,
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""),
                            activity.source
                        )
                    }
                    if (activity.selectedFiles == null || activity.selectedFiles!!.isEmpty()) {
                        activity.finishSelection(false)
                    } else {
                        val folderPath = activity.currentPath
                        if (folderPath == null) {
                            activity.finishSelection(false)
                        } else if (activity.selectedFiles != null) {
                            val maxFileCount = FileUtils2.getMaxCount()
                            val maxFileSize = FileUtils2.countFiles(folderPath)
                            for (fileItem in activity.selectedFiles!!) {
                                if (fileItem!!.isFolder()) {
                                    val file = FileUtils2.getFolderInfo(fileItem.path)
                                    if (file != null) {
                                        val importedFileSize = FolderInternalActivity.endIndex(file) - file.startIndex + 1
                                        if (importedFileSize > largestFileIndex) {
                                            largestFileIndex = importedFileSize
                                        }
                                        StringDecoder.decodeString(
                                            "",
                                            ""
                                        )
                                        StringDecoder.decodeString(
                                            "",
                                            ""
                                        )
                                        StringDecoder.decodeString(
                                            "",
                                            ""
                                        )
                                        StringDecoder.decodeString(
                                            "",
                                            ""
                                        )
                                        var str1 = LogUtils2.TAG
                                        var allConfig = PdfStrings.configValue
                                        var r = ReaderSettings
                                    }
                                }
                            }
                            StringDecoder.decodeString(
                                "",
                                ""
                            )
                            StringDecoder.decodeString(
                                "",
                                ""
                            )
                            StringDecoder.decodeString(
                                "",
                                ""
                            )
                            var str3 = LogUtils2.TAG
                            var allConfig3 = PdfStrings.configValue
                            var r3 = ReaderSettings
                            if (maxFileSize + largestFileIndex > Math.max(
                                    5,
                                    maxFileCount
                                ) && !BillingConfig.hasEntitlement() && RemoteConfig.isStoredFlagSet()
                            ) {
                                activity.showLimitDialog(
                                    Math.max(5, maxFileCount),
                                    StringDecoder.decodeString("", "")
                                )
                            } else if (!activity.isProcessing) {
                                var uiCallbackAdapter = UiCallbackAdapter(activity, 15)
                                activity.isProcessing = true
                                AppPrefs.applySelection(activity, uiCallbackAdapter, activity.selectedFiles)
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
