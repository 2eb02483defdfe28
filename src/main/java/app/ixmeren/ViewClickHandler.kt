package app.ixmeren

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.inmobi.media.Xg
import com.my.target.y0_2

import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.binding.CompressionQualityBinding
import app.binding.TabsDialogBinding
import app.data2.ReaderSettings
import app.debug.DebugToastFragment
import app.debug.MultiChoiceDialogClickListener
import app.dialog2.CompressionQualityDialog
import app.dialog2.EditNoteQuitDialog
import app.dialog2.FeatureCollectDialog
import app.dialog2.FileMoreMenu
import app.dialog2.FolderMoreMenuDialog
import app.dialog2.GuideDialog
import app.dialog2.MoreMenuDialog
import app.dialog2.OpenLinkDialog
import app.dialog2.RecycleFolderDialog
import app.dialog2.SubscribeFailDialog
import app.dialog2.ToolsPageFragment
import app.function.Callback
import app.notes.ClickActionFunction
import app.pdffiles.FileItem
import app.split2.ToolsFragment
import camerastate.CameraUiState
import gallery.selection.SelectionStore
import app.gate.FeatureGate
import photo.picker.HostContext
import popups.PopupDialog
import app.support.LogUtils2
import app.support.PdfStrings
import app.support.SnackbarUtils
import ui.focus.PasswordToggleField
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity

// 按 kind 分派的点击监听，每个分支对应一处调用
class ViewClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {

    constructor(callback: Callback, data: FileItem) : this(data, 2)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val owner = target
        when (kind) {
            0 -> {
                val uiState = (owner as CameraActivity).viewModel().uiState
                val enabled = uiState.value.optionEnabled
                // 只切换第二个开关，其余字段保持原值
                uiState.value = uiState.value.copy(optionEnabled = !enabled)
            }
            1 -> {
                val feedbackActivity = owner as MyFeedbackActivity
                if (feedbackActivity.rating <= 2) {
                    view.isSelected = !view.isSelected
                }
                if (view.isSelected) {
                    feedbackActivity.updateRating(2)
                } else {
                    feedbackActivity.updateRating(1)
                }
            }
            2 -> {
                val filePath = (owner as FileItem).path
                StringDecoder.decodeString("", "")
                val tag = LogUtils2.TAG
                val configValue = PdfStrings.configValue
                val settings = ReaderSettings
            }
            3 -> {
                val passwordToggleField = owner as PasswordToggleField
                val textView = passwordToggleField.passwordView
                if (textView != null) {
                    val selectionEnd = textView.selectionEnd
                    val passwordView = passwordToggleField.passwordView
                    if (passwordView != null && passwordView.transformationMethod is PasswordTransformationMethod) {
                        passwordToggleField.passwordView.transformationMethod = null
                    } else {
                        passwordToggleField.passwordView.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        (passwordToggleField.passwordView as android.widget.EditText).setSelection(selectionEnd)
                    }
                    passwordToggleField.updateToggleState()
                }
            }
            4 -> {
                val hostContext = owner as HostContext
                val pickerAdapter = hostContext.reasonAdapter
                if (pickerAdapter != null) {
                    val selected = pickerAdapter.getSelectedReasons()
                    if (selected.size >= 1) {
                        hostContext.warningView?.visibility = View.GONE
                        hostContext.submitFeedback(hostContext.inputView?.text.toString(), ArrayList(selected.map { it.text }))
                    } else {
                        hostContext.warningView?.visibility = View.VISIBLE
                        hostContext.onEmptySelection()
                    }
                }
            }
            5 -> Xg.d(owner as (Any?) -> Unit, view)
            6 -> (owner as com.my.target.w_2).e.a(1, view)
            7 -> (owner as y0_2).g.b(2, view)
            8 -> {
                val compressionQualityDialog = owner as CompressionQualityDialog
                (compressionQualityDialog.binding!! as CompressionQualityBinding).ivHighCompressionChecked.visibility = View.GONE
                (compressionQualityDialog.binding!! as CompressionQualityBinding).ivMediumCompressionChecked.visibility = View.VISIBLE
                (compressionQualityDialog.binding!! as CompressionQualityBinding).ivLowCompressionChecked.visibility = View.GONE
                compressionQualityDialog.selectedQuality = 2
            }
            9 -> {
                val guideDialog = owner as GuideDialog
                guideDialog.shown = true
                ToolsPageFragment.pendingOpen = true
                guideDialog.cancel()
                guideDialog.anchor.performClick()
            }
            10 -> {
                val editNoteQuitDialog = owner as EditNoteQuitDialog
                if (!editNoteQuitDialog.saving) {
                    val discardAction = editNoteQuitDialog.discardAction
                    if (discardAction != null) {
                        discardAction.invoke()
                    }
                }
            }
            11 -> {
                val folderMoreMenuDialog = owner as FolderMoreMenuDialog
                if (FeatureGate.canClick()) {
                    folderMoreMenuDialog.logAction(StringDecoder.decodeString("", ""))
                    val folderActionListener = folderMoreMenuDialog.listener
                    if (folderActionListener != null) {
                        folderMoreMenuDialog.sendEvent(StringDecoder.decodeString("", ""))
                        folderActionListener.onDelete(folderMoreMenuDialog.item!!)
                    }
                    folderMoreMenuDialog.cancel()
                }
            }
            12 -> {
                val featureCollectDialog = owner as FeatureCollectDialog
                featureCollectDialog.prepareSubmit()
                for (group in featureCollectDialog.featureDescIds.value as List<*>) {
                    for (textState in group as List<FeatureCollectDialog.TextState>) {
                        if (textState.checked) {
                            TrackingHelper.logInternal(view.context, StringDecoder.decodeString("", ""),
                                    StringDecoder.decodeString("", ""), textState.text)
                        }
                    }
                }
                val text = (featureCollectDialog.binding!! as TabsDialogBinding).inputEt.text
                val content = text?.trim()?.toString() ?: ""
                featureCollectDialog.callback.onSubmit(content)
                featureCollectDialog.dismiss()
            }
            13 -> {
                val openLinkDialog = owner as OpenLinkDialog
                TrackingHelper.logInternal(openLinkDialog.context, StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""), openLinkDialog.shareText)
                val url = openLinkDialog.url
                var link: String? = null
                if (url.length > 0 && !url.isBlank()) {
                    link = url
                }
                val callback = openLinkDialog.callback3
                if (link != null) {
                    try {
                        view.context.startActivity(Intent(StringDecoder.decodeString("",
                                ""), Uri.parse(link)))
                    } catch (e: Exception) {
                        callback.invoke()
                    }
                } else {
                    callback.invoke()
                }
                openLinkDialog.dismiss()
            }
            14 -> {
                val moreMenuDialog = owner as MoreMenuDialog
                if (FeatureGate.canClick()) {
                    moreMenuDialog.logDebugInfo(StringDecoder.decodeString("", ""))
                    TrackingHelper.trackSession(moreMenuDialog.context, StringDecoder.decodeString("", ""))
                    val manageListener = moreMenuDialog.listener
                    if (manageListener != null && moreMenuDialog.menuType != 0) {
                        moreMenuDialog.logPath(StringDecoder.decodeString("", ""))
                        val allPages = moreMenuDialog.menuType == 2
                        manageListener.onManagePages(moreMenuDialog.item, allPages)
                    }
                    moreMenuDialog.cancel()
                }
            }
            15 -> if (FeatureGate.canClick()) {
                val recycleFolderDialog = owner as RecycleFolderDialog
                val context = recycleFolderDialog.context
                val decodeString = StringDecoder.decodeString("", "")
                SnackbarUtils.logCancelEvent(context, recycleFolderDialog.path, decodeString)
                recycleFolderDialog.callback.onRestore()
                recycleFolderDialog.cancel()
            }
            16 -> (owner as ClickActionFunction).invoke(view)
            17 -> (owner as SubscribeFailDialog).dismiss()
            18 -> if (FeatureGate.canClick()) {
                val decodeString = StringDecoder.decodeString("", "")
                val fileMoreMenu = owner as FileMoreMenu
                fileMoreMenu.logDebugInfo(decodeString)
                fileMoreMenu.trackEvent(StringDecoder.decodeString("", ""))
                val callback = fileMoreMenu.callback
                if (callback != null) {
                    callback.onOpen(fileMoreMenu.item)
                }
                fileMoreMenu.cancel()
            }
            19 -> {
                val items = owner as Array<String>
                AlertDialog.Builder(view.context).setCancelable(true)
                    .setItems(items, MultiChoiceDialogClickListener(items, view)).show()
            }
            20 -> {
                val context: Context = (owner as DebugToastFragment).requireContext()
                val string = context.getString(2131952248)
                DebugToastFragment.showSubscribeToast(context, string, false)
            }
            21 -> {
                val toolsFragment = owner as ToolsFragment
                if (FeatureGate.canClick()) {
                    toolsFragment.dismissHighlight()
                }
            }
            22 -> {
                val decodeString = StringDecoder.decodeString("", "")
                val pdfPageManagerActivity = owner as PDFPageManagerActivity
                pdfPageManagerActivity.trackEvent(decodeString)
                pdfPageManagerActivity.pageBinding().shadowLayout.visibility = View.GONE
                pdfPageManagerActivity.setBusy(true)
                SelectionStore.lazyExecutor.value.clear()
                SelectionStore.clearAll()
                Img2PDFChooseActivity.start(pdfPageManagerActivity)
            }
            else -> (owner as PopupDialog).dismiss()
        }
    }
}
