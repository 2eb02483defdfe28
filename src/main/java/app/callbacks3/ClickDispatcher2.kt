package app.callbacks3

import android.text.TextUtils
import android.view.View
import app.analytics2.TrackingHelper
import app.gate.FeatureGate as ClickGuard
import com.inmobi.media.Xg
import com.my.target.d9_2
import app.binding.ScrollPanelBinding
import app.debug.DebugAdConfigFragment
import app.debug.DebugToastFragment
import app.debug.PrefBindingBase
import ads.request.StringDecoder
import app.dialog2.ContentEditDialog
import app.dialog2.EditNoteRestoreDialog
import app.dialog2.FileMoreMenu
import app.dialog2.FolderMoreMenuDialog
import app.dialog2.PasswordDialog
import app.dialog2.PasswordInputPopup
import app.dialog2.PdfMoreMenuDialog
import dialogs.ToolActionDialog
import app.filewatch.FileScanner
import app.text.StringBuilderFactory
import lib.editor.pdfeditor.ZjPDFCore
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileDialogs
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.recycle.RecycleTask
import app.support.AnalyticsTracker
import app.support.ThresholdConfig
import app.support.ToastUtil
import ads.request.StringDecoder.StringHelper
import java.io.File

class ClickDispatcher2(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val activity = target as MyFeedbackActivity
                if (activity.rating <= 5) {
                    view.isSelected = !view.isSelected
                }
                if (view.isSelected) {
                    activity.updateRating(5)
                } else {
                    activity.updateRating(4)
                }
            }
            1 -> {
                if (!RecycleTask.getInstance().isProcessing()) {
                    (target as RecycleBinChooseActivity).onBackPressed()
                }
            }
            2 -> {
                (target as SplitPdfActivity).onBackPressed()
            }
            3 -> {
                val activity = target as WPSPreviewActivity
                TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                if (ClickGuard.canClick()) {
                    val str = activity.path
                    if (str != null) {
                        val file = File(str)
                        if (file.exists()) {
                            val fileItem = FileItem()
                            fileItem.lastModified = file.lastModified()
                            fileItem.path = file.absolutePath
                            fileItem.size = file.length()
                            fileItem.title = app.paths.PathUtils.getBaseName(file.absolutePath)
                            activity.fileInfoOpened = true
                            FileDialogs.showFileInfoDialog(activity, fileItem.path, fileItem, 0, StringDecoder.decodeString("", ""))
                        }
                    }
                }
            }
            4 -> Xg.g(target as (View) -> Unit, view)
            5 -> {
                val u = (target as d9_2).u
                u?.c()
            }
            6 -> {
                val v = target as EditNoteRestoreDialog
                val restoreAction = v.restoreAction
                restoreAction?.invoke()
                v.dismiss()
            }
            7 -> {
                val d = target as FolderMoreMenuDialog
                if (ClickGuard.canClick()) {
                    d.logAction(StringDecoder.decodeString("", ""))
                    d.listener?.let {
                        d.sendEvent(StringDecoder.decodeString("", ""))
                        it.onDetails(d.item!!)
                    }
                    d.cancel()
                }
            }
            8 -> {
                val application = ReaderApplication.getAppContext()
                val s = StringDecoder.decodeString("", "")
                val s2 = StringDecoder.decodeString("", "")
                val str4 = StringHelper.appendEncoded(StringBuilderFactory.safeString((target as PasswordInputPopup).pageSource), "Lm9r", "c6qkJAWQ")
                TrackingHelper.logInternal(application, s, s2, str4)
                val k = target as PasswordInputPopup
                if (!TextUtils.isEmpty(k.getInputText())) {
                    val s3 = k.dialogCallback
                    if (s3 != null) {
                        s3.onDialogDismissed(k)
                    }
                } else {
                    k.dismissState = 0
                    k.onInputInvalid()
                }
            }
            9 -> {
                val str5 = StringDecoder.decodeString("", "")
                val x = target as PasswordDialog
                if (!str5.equals(x.source)) {
                    TrackingHelper.logInternal(ReaderApplication.getAppContext(), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringHelper.appendEncoded(StringBuilderFactory.safeString(x.source), "bm9r", "8Cannjn0"))
                }
                if (!TextUtils.isEmpty(x.getInput())) {
                    val s4 = x.listener
                    s4?.onDialogDismissed(x)
                } else {
                    x.state = 0
                    x.updateViews()
                }
            }
            10 -> {
                val k0 = target as PdfMoreMenuDialog
                if (ClickGuard.canClick()) {
                    val z = k0.isFavorite
                    k0.logAction(if (z) StringDecoder.decodeString("", "") else StringDecoder.decodeString("", ""))
                    val fileItem2: FileItem? = k0.pdfItem
                    val listener = k0.callback
                    if (listener != null) {
                        val pDFPreviewActivity: PDFPreviewActivity = listener.activity
                        if (z) {
                            TrackingHelper.logInternal(pDFPreviewActivity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                        } else {
                            TrackingHelper.logInternal(pDFPreviewActivity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                        }
                        if (fileItem2 != null) {
                            fileItem2.state = 1
                            val currentTimeMillis = System.currentTimeMillis()
                            fileItem2.updatedAt = currentTimeMillis
                            fileItem2.favorite = if (z) 0 else 1
                            fileItem2.markedAt = currentTimeMillis
                            FileScanner.instance.saveFileAsync(pDFPreviewActivity, fileItem2)
                        }
                    }
                    val z2 = !z
                    k0.isFavorite = z2
                    fileItem2?.favorite = if (z2) 1 else 0
                    k0.setFavoriteState(!z)
                }
            }
            11 -> {
                val dialog = target as ToolActionDialog
                dialog.listener?.perform()
            }
            12 -> {
                val context = view.context
                if (!AnalyticsTracker.previewTapSent) {
                    AnalyticsTracker.previewTapSent = true
                    TrackingHelper.logInternal(context, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), AnalyticsTracker.sessionId)
                }
                (target as ContentEditDialog).binding.editText.setText("")
            }
            13 -> {
                if (ClickGuard.canClick()) {
                    val s6 = StringDecoder.decodeString("", "")
                    val k = target as FileMoreMenu
                    k.logDebugInfo(s6)
                    AppPrefs.getInstance().putBoolean(AppPrefs.KEY_SHOW_MENU_BADGE, false)
                    k.trackEvent(StringDecoder.decodeString("", ""))
                    TrackingHelper.logIfValid(k.getContext(), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                    k.callback?.onShare(k.item)
                    k.cancel()
                }
            }
            14 -> {
                val ctx = target as DebugAdConfigFragment
                val binding = ctx.binding!!
                PrefBindingBase.applyValue((binding as ScrollPanelBinding).valueText, ThresholdConfig.DEFAULT)
            }
            15 -> {
                val f = target as DebugToastFragment
                val drawable5 = androidx.core.content.ContextCompat.getDrawable(f.requireContext(), R.drawable.ic_subscribe_success)
                val application5 = ReaderApplication.getAppContext()
                ToastUtil.showTopToast(application5, f.getString(2131952846), drawable5, R.drawable.shape_toast_bg_subscribe_success, R.color.color_space_needed)
            }
            16 -> {
                val activity = target as PDFPageManagerActivity
                if (!activity.isBusy() && ClickGuard.canClick()) {
                    activity.trackClick(StringDecoder.decodeString("", ""))
                    val zjPDFCore: ZjPDFCore? = activity.pdfCore
                    if (zjPDFCore != null && zjPDFCore.hasChanges()) {
                        activity.showConfirmDialog(3, activity.getString(2131952537))
                    } else {
                        activity.exitPageManager(true)
                    }
                }
            }
            else -> {
                val it = target as PDFPreviewActivity
                TrackingHelper.logInternal(it, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                it.onToolbarButtonClick()
            }
        }
    }
}
