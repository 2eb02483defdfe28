package app.dispatch3

import ads.request.StringDecoder.AdHelpers
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics2.TrackingHelper
import app.data2.ReaderSettings
import app.dialog2.OperateFailDialog
import app.dispatch.FontRegistry
import app.function.NoArgFunction
import app.support.LogUtils2
import app.support.PdfStrings
import app.support.ToastUtil
import com.inmobi.media.Eo
import com.inmobi.media.Fo
import java.io.File
import pdf.convert.handlers.ConvertProviderFactory
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class FolderActionCall(
    val view: KeyEvent.Callback,
    val argument: Any?,
    val mode: Int
) : NoArgFunction {

    override fun invoke(): Any? {
        when (mode) {
            0 -> return Fo.a(view as View, argument as Eo)
            else -> {
                val companion = FolderInternalActivity.Companion
                val activity = view as FolderInternalActivity
                activity.hideLoading()
                val result = argument as FolderInternalActivity.MoveResult
                if (result.succeeded == 0 && result.total > 0) {
                    TrackingHelper.logInternal(activity,
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        activity.eventSource)

                    AdHelpers.decodeString(
                        "",
                        ""
                    )
                    AdHelpers.decodeString(
                        "",
                        ""
                    )
                    val logTag = LogUtils2.TAG
                    val statusMessage = PdfStrings.configValue
                    val settings = ReaderSettings
                    val dialog = OperateFailDialog(activity, true, true, ConvertProviderFactory(9))
                    activity.resultDialog = dialog
                    val title = activity.getResources().getString(2131951685)
                    val message = activity.getResources().getString(2131952164)
                    dialog.setContent(title, message)
                    val shownDialog = activity.resultDialog
                    shownDialog?.show()
                    activity.finishOperation(true)
                } else if ((result.succeeded == result.total && result.total > 0) || (result.succeeded > 0 && result.failed > 0)) {
                    TrackingHelper.logInternal(activity,
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        activity.eventSource)

                    AdHelpers.decodeString(
                        "",
                        ""
                    )
                    AdHelpers.decodeString(
                        "",
                        ""
                    )
                    val logTag = LogUtils2.TAG
                    val statusMessage = PdfStrings.configValue
                    val settings = ReaderSettings
                    val toastMsg = activity.getString(2131952169)
                    val successIcon = ContextCompat.getDrawable(activity,
                        pdf.reader.pdfviewer.pdfeditor.R.drawable.ic_savepdf_success)
                    ToastUtil.showIconToastWithOffset(activity, toastMsg, successIcon, activity.toastOffset())

                    if (activity.finishAfterSave) {
                        AdHelpers.decodeString(
                            "",
                            ""
                        )
                        FontRegistry.needsRefresh = true
                        activity.finish()
                    } else {
                        val files = activity.selectedFiles
                        if (files != null && files.size == 1 && files[0].isAvailable() &&
                                !TextUtils.isEmpty(activity.targetPath)) {
                            val firstFile = files[0]
                            val newFileName = firstFile.info?.displayName ?: File(firstFile.path).getName()
                            val newPath = File(activity.targetPath, newFileName).absolutePath
                            AdHelpers.decodeString(
                                "",
                                ""
                            )
                            activity.currentPath = newPath
                            activity.pathView?.setPath(newPath)
                            activity.reloadFolder()
                        } else if (!TextUtils.isEmpty(activity.targetPath)) {
                            AdHelpers.decodeString(
                                "",
                                ""
                            )
                            val targetPath = activity.targetPath
                            activity.currentPath = targetPath
                            activity.pathView?.setPath(targetPath)
                            activity.reloadFolder()
                        } else {
                            activity.reloadFolder()
                        }
                        activity.finishOperation(false)
                    }
                }
                return Unit
            }
        }
    }
}
