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
                    val path = activity.path
                    if (path != null) {
                        val file = File(path)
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
                val dialog = target as EditNoteRestoreDialog
                val restoreAction = dialog.restoreAction
                restoreAction?.invoke()
                dialog.dismiss()
            }
            7 -> {
                val dialog = target as FolderMoreMenuDialog
                if (ClickGuard.canClick()) {
                    dialog.logAction(StringDecoder.decodeString("", ""))
                    dialog.listener?.let {
                        dialog.sendEvent(StringDecoder.decodeString("", ""))
                        it.onDetails(dialog.item!!)
                    }
                    dialog.cancel()
                }
            }
            8 -> {
                val application = ReaderApplication.getAppContext()
                val s = StringDecoder.decodeString("", "")
                val s2 = StringDecoder.decodeString("", "")
                val str4 = StringHelper.appendEncoded(StringBuilderFactory.safeString((target as PasswordInputPopup).pageSource), "Lm9r", "c6qkJAWQ")
                TrackingHelper.logInternal(application, s, s2, str4)
                val popup = target as PasswordInputPopup
                if (!TextUtils.isEmpty(popup.getInputText())) {
                    val callback = popup.dialogCallback
                    if (callback != null) {
                        callback.onDialogDismissed(popup)
                    }
                } else {
                    popup.dismissState = 0
                    popup.onInputInvalid()
                }
            }
            9 -> {
                val str5 = StringDecoder.decodeString("", "")
                val dialog = target as PasswordDialog
                if (!str5.equals(dialog.source)) {
                    TrackingHelper.logInternal(ReaderApplication.getAppContext(), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringHelper.appendEncoded(StringBuilderFactory.safeString(dialog.source), "bm9r", "8Cannjn0"))
                }
                if (!TextUtils.isEmpty(dialog.getInput())) {
                    val listener = dialog.listener
                    listener?.onDialogDismissed(dialog)
                } else {
                    dialog.state = 0
                    dialog.updateViews()
                }
            }
            10 -> {
                val menu = target as PdfMoreMenuDialog
                if (ClickGuard.canClick()) {
                    val wasFavorite = menu.isFavorite
                    menu.logAction(if (wasFavorite) StringDecoder.decodeString("", "") else StringDecoder.decodeString("", ""))
                    val fileItem2: FileItem? = menu.pdfItem
                    val listener = menu.callback
                    if (listener != null) {
                        val pDFPreviewActivity: PDFPreviewActivity = listener.activity
                        if (wasFavorite) {
                            TrackingHelper.logInternal(pDFPreviewActivity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                        } else {
                            TrackingHelper.logInternal(pDFPreviewActivity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                        }
                        if (fileItem2 != null) {
                            fileItem2.state = 1
                            val currentTimeMillis = System.currentTimeMillis()
                            fileItem2.updatedAt = currentTimeMillis
                            fileItem2.favorite = if (wasFavorite) 0 else 1
                            fileItem2.markedAt = currentTimeMillis
                            FileScanner.instance.saveFileAsync(pDFPreviewActivity, fileItem2)
                        }
                    }
                    val favorite = !wasFavorite
                    menu.isFavorite = favorite
                    fileItem2?.favorite = if (favorite) 1 else 0
                    menu.setFavoriteState(!wasFavorite)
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
                    val menu = target as FileMoreMenu
                    menu.logDebugInfo(s6)
                    AppPrefs.getInstance().putBoolean(AppPrefs.KEY_SHOW_MENU_BADGE, false)
                    menu.trackEvent(StringDecoder.decodeString("", ""))
                    TrackingHelper.logIfValid(menu.getContext(), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                    menu.callback?.onShare(menu.item)
                    menu.cancel()
                }
            }
            14 -> {
                val ctx = target as DebugAdConfigFragment
                val binding = ctx.binding!!
                PrefBindingBase.applyValue((binding as ScrollPanelBinding).valueText, ThresholdConfig.DEFAULT)
            }
            15 -> {
                val fragment = target as DebugToastFragment
                val drawable = androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_subscribe_success)
                val application = ReaderApplication.getAppContext()
                ToastUtil.showTopToast(application, fragment.getString(2131952846), drawable, R.drawable.shape_toast_bg_subscribe_success, R.color.color_space_needed)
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
