package app.tasks

import android.view.View
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.AnalyticsTracker
import app.analytics2.ConfigManager
import app.analytics2.Event
import app.analytics2.TrackingHelper
import app.config.DebugConfig
import app.dialog2.MoreToolsDialog
import pdf.convert.handlers.UiRunnable
import app.insets.isActivityDead
import app.layout.DeferredTask
import state.LoadingState
import androidx.core.math.MathUtils
import app.paths.PathUtils
import app.pdf.actions.ActionArgs
import app.pdf.actions.BasePdfActivity
import app.pdffiles.FileItem
import CrashReporting.Analytics
import app.support.PdfStrings
import app.support.LogHelper
import app.tasks.CryptoCallback.CryptoExecutor
import com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor
import com.inmobi.media.xa_2
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.Objects
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2

class MultiTaskRunnable : Runnable {
    val taskType: Int
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(taskType: Int, arg1: Any?, arg2: Any?, arg3: Any?) {
        this.taskType = taskType
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(content: BasePdfActivity, item: FileItem, password: String) {
        this.taskType = 3
        this.arg2 = content
        this.arg3 = item
        this.arg1 = password
    }

    constructor(args: ActionArgs, path: String, password: String?) {
        this.taskType = 0
        this.arg1 = path
        this.arg3 = args
        this.arg2 = password
    }

    constructor(callback: xa_2, content: String, filePath: String) {
        this.taskType = 2
        this.arg3 = callback
        this.arg1 = content
        this.arg2 = filePath
    }

    override fun run() {

        when (taskType) {
            0 -> {
                val path = arg1 as String
                val pdfFile = File(path)
                val args = arg3 as ActionArgs
                if (pdfFile.exists() && pdfFile.length() != 0L) {
                    val res = OOXMLDecryptor.verifyPassword(pdfFile, arg2 as String?)
                    if (DebugConfig.DEBUG) {
                        Objects.toString(res)
                    }
                    when (res) {
                        OOXMLDecryptor.Result.WRONG_PASSWORD -> {
                            CryptoExecutor.postToMain(CallbackRunnable(args, 0))
                        }

                        OOXMLDecryptor.Result.NOT_ENCRYPTED -> {
                            CryptoExecutor.postToMain(NotifyRunnable(args, 0))
                        }

                        OOXMLDecryptor.Result.SUCCESS -> {
                            CryptoExecutor.postToMain(DispatchRunnable(args, 0))
                        }

                        else -> {
                            CryptoExecutor.postToMain(ResultRunnable(0, args, res))
                        }
                    }
                } else {
                    CryptoExecutor.postToMain(MainThreadRunnable(0, args, path))
                }
            }

            1 -> {
                val activity = arg1 as ConvertActivity
                if (activity.isActivityDead()) {
                    if (!activity.isPopupShown) {
                        LoadingState.loading.setValue(false)
                    }
                    return
                }
                val scanResult = arg2 as ArrayList<*>
                if (scanResult.isEmpty()) {
                    PdfStrings.decode("", "")
                    Objects.toString(arg3 as Exception?)
                    val category = PdfStrings.decode("", "")
                    val action = PdfStrings.decode("", "")
                    val i = activity.trackSource()
                    val name = activity.trackType()
                    val builder = StringBuilder(i)
                    builder.append(PdfStrings.decode("", "")).append(name)
                    TrackingHelper.logInternal(
                        activity, category, action,
                        builder.append(PdfStrings.decode("", "")).toString()
                    )
                    activity.showFailed(activity.getString(R.string.scan_pdf_failed_exception_get_docai_licence))
                } else {
                    val category = PdfStrings.decode("", "")
                    val action = PdfStrings.decode("", "")
                    val i = activity.trackSource()
                    val name = activity.trackType()
                    val builder = StringBuilder(i)
                    builder.append(PdfStrings.decode("", "")).append(name)
                    TrackingHelper.logInternal(
                        activity, category, action,
                        builder.append(PdfStrings.decode("", "")).toString()
                    )
                    activity.showSuccess(activity.getString(R.string.scan_pdf_success))
                    if (!activity.scanHelper().skipPromo) {
                        if (activity.isSecondaryMode) {
                            AnalyticsTracker.trackEventOnce(PdfStrings.decode("", ""))
                            ConfigManager.record(ReaderApplication.getInstance(), Event.SecondaryScan)
                        } else {
                            AnalyticsTracker.trackEventOnce(PdfStrings.decode("", ""))
                            ConfigManager.record(ReaderApplication.getInstance(), Event.PrimaryScan)
                        }
                    }
                }
                if (activity.isPopupShown) {
                    activity.loadingDialog?.cancel()
                    activity.loadingDialog = null
                    activity.isScrolling = false
                } else {
                    LoadingState.loading.setValue(false)
                    activity.scanHelper().reset()
                }
            }

            2 -> {
                val content = arg1 as String?
                val filePath = arg2 as String?
                xa_2.c(arg3 as xa_2, content, filePath)
            }

            3 -> {
                val activity = arg2 as BasePdfActivity
                EncryptionAndDecryptionHelper(activity, activity).start((arg3 as FileItem).path, arg1 as String?)
            }

            4 -> {
                if ((arg1 as MoreToolsDialog).isActiveAndAttached()) {
                    val scrollView = arg2 as HorizontalScrollView
                    val viewChild = scrollView.getChildAt(0)
                    val delta = (viewChild?.width ?: 0) - scrollView.width
                    if (delta > 0) {
                        val targetView: View = arg3 as ConstraintLayout
                        // center the target view, kept inside the scrollable range
                        val expectScrollX = MathUtils.clamp(
                            targetView.left - (scrollView.width - targetView.width) / 2,
                            0,
                            delta
                        )
                        scrollView.smoothScrollTo(expectScrollX, 0)
                    }
                }
            }

            else -> {
                val folderFile = File(arg1 as String)
                if (!folderFile.exists()) folderFile.mkdirs()

                val successNum = Ref.IntRef()
                val failedNum = Ref.IntRef()
                val fileList = arg2 as List<*>
                val count = fileList.size
                val activity = arg3 as FolderInternalActivity
                var i = 0

                for (entry in fileList) {
                    i++
                    val srcFileItem = entry as FileItem
                    var singleSuccess = false
                    try {
                        val srcFile = File(srcFileItem.path)
                        if (srcFile.exists() && srcFile.length() > 0L) {
                            var srcName = srcFile.name
                            if (!srcName.isNullOrEmpty() && PathUtils.isValidFileName(srcName)) {
                                // pick a name that is still free in the target folder
                                var destFile = File(folderFile, srcName)
                                while (destFile.exists()) {
                                    srcName = FileUtils2.incrementName(srcName)
                                    destFile = File(folderFile, srcName)
                                }

                                if (activity.copyFileTo(
                                        srcFileItem,
                                        srcFile.absolutePath,
                                        destFile,
                                        destFile.name
                                    )
                                ) {
                                    FileUtils.notifyFileAdded(activity, destFile.absolutePath)
                                    singleSuccess = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Analytics.getInstance()
                        Analytics.reportException(e)

                        LogHelper.logError(PdfStrings.decode("", ""), e)
                    }

                    if (singleSuccess) {
                        successNum.element++
                    } else {
                        failedNum.element++
                    }
                    val progress = i * 100 / count
                    AppExecutors.getInstance().mainExecutor.execute(
                        UiRunnable(
                            progress,
                            4,
                            activity
                        )
                    )
                }

                activity.runOnUiThread(
                    DeferredTask(
                        8,
                        activity,
                        successNum,
                        failedNum
                    )
                )
            }
        }
    }
}
