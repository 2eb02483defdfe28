package app.callbacks3

import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.analytics2.TrackingHelper
import app.billing.callbacks.BaseSubscriptionActivity
import app.binding.DialogDeleteConfirmBinding
import app.binding.ShowPasswordBinding
import app.binding.ScrollOptionsBinding
import app.binding.ScrollPanelBinding
import com.bytedance.sdk.openadsdk.common.fax
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.inmobi.media.ce_2
import com.my.target.nativeads.views.PromoCardRecyclerView
import app.debug.DebugAdConfigFragment
import app.debug.DebugAppConfigFragment
import app.debug.DebugToastFragment
import app.debug.PrefBindingBase
import app.dialog2.DeleteConfirmDialog
import app.dialog2.FileMoreMenu
import app.dialog2.MoreMenuDialog
import app.dialog2.PasswordInputDialog
import app.dialog2.PdfDetailDialog
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.WpsMoreMenuDialog
import app.gate.FeatureGate
import app.files.FileNameUtils
import app.callbacks4.PagePreviewFragment
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import ads.request.StringDecoder
import app.support.ThresholdConfig
import app.support.ToastUtil
import tasks.Callback

class PdfActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as ImageAdjustActivity
                if (activity.isImageLoaded) {
                    TrackingHelper.logIfValid(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                    activity.clearSelection()
                    activity.setSelectedIndex(-1)
                    if (activity.secondPanel != null) {
                        activity.getPanelHelper().showSecondPanel()
                    } else {
                        runCatching { activity.getBinding().secondPanelStub.inflate() }
                    }
                }
            }
            1 -> {
                val activity = target as Pdf2ImagePicPreviewActivity
                activity.contentView.post(UiUpdateTask(activity, true, 2))
            }
            2 -> (target as FAQActivity).finish()
            3 -> {
                val activity = target as WPSPreviewActivity
                val watermarkInputEditText = activity.inputEditText
                val text = watermarkInputEditText?.text
                val isEmpty = if (text == null || text.length == 0) true else false
                if (!isEmpty) {
                    val inputEditText = activity.inputEditText
                    if (inputEditText != null) {
                        inputEditText.setText("")
                    }
                }
            }
            4 -> ce_2.a(target as ce_2, v)
            5 -> (target as BottomSheetDialog).dismiss()
            6 -> {
                val dialog = target as DeleteConfirmDialog
                dialog.selected = !dialog.selected
                val binding = dialog.binding!! as DialogDeleteConfirmBinding
                binding.checkView.isSelected = dialog.selected
            }
            7 -> (target as android.app.Dialog).cancel()
            8 -> (target as PdfDetailDialog).dismiss()
            9 -> {
                val dialog = target as MoreMenuDialog
                if (FeatureGate.canProceed()) {
                    dialog.logDebugInfo(StringDecoder.decodeString("", ""))
                    val moreMenuCallback = dialog.listener
                    if (moreMenuCallback != null && dialog.menuType != 0) {
                        dialog.logPath(StringDecoder.decodeString("", ""))
                        val useWpsStyle = dialog.menuType == 2
                        moreMenuCallback.onMerge(dialog.item, useWpsStyle, true)
                    }
                    dialog.cancel()
                }
            }
            10 -> {
                val dialog = target as PdfMoreMenuDialog
                if (FeatureGate.canProceed()) {
                    dialog.logAction(StringDecoder.decodeString("", ""))
                    val actionItem = dialog.selectedAction
                    if (actionItem != null) {
                        actionItem.perform()
                    }
                    dialog.cancel()
                }
            }
            11 -> {
                val dialog = target as PasswordInputDialog
                val data = dialog.isInitialized
                dialog.isInitialized = !data
                if (!data) {
                    val secondaryPasswordEditText = dialog.binding!! as ShowPasswordBinding
                    secondaryPasswordEditText.confirmEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    val etUserPwdSecond = dialog.binding!! as ShowPasswordBinding
                    etUserPwdSecond.confirmPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_show)
                } else {
                    val secondaryPasswordEditText = dialog.binding!! as ShowPasswordBinding
                    secondaryPasswordEditText.confirmEditText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    val passwordEditText = dialog.binding!! as ShowPasswordBinding
                    passwordEditText.confirmPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_hide)
                }
                val primaryPasswordEditText = dialog.binding!! as ShowPasswordBinding
                val editableText = primaryPasswordEditText.confirmEditText.getText()
                if (editableText != null && !TextUtils.isEmpty(editableText.toString())) {
                    val len = editableText.toString().length
                    val editText = dialog.binding!! as ShowPasswordBinding
                    editText.confirmEditText.setSelection(len)
                }
            }
            12 -> {
                if (FeatureGate.canProceed()) {
                    val label = StringDecoder.decodeString("", "")
                    val menu = target as FileMoreMenu
                    menu.logDebugInfo(label)
                    menu.trackEvent(StringDecoder.decodeString("", ""))
                    val fileMenuCallback = menu.listener
                    if (fileMenuCallback != null) {
                        fileMenuCallback.perform()
                    }
                    menu.cancel()
                }
            }
            13 -> {
                if (FeatureGate.canProceed()) {
                    val label = StringDecoder.decodeString("", "")
                    val dialog = target as WpsMoreMenuDialog
                    dialog.logAction(label)
                    val wpsMenuCallback = dialog.actionHandler
                    if (wpsMenuCallback != null) {
                        val activity = wpsMenuCallback.target as WPSPreviewActivity
                        TrackingHelper.logInternal(
                            activity,
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""),
                            FileNameUtils.getFileType(activity.filePath)
                        )
                        val intent = Intent(activity, MyFeedbackActivity::class.java)
                        intent.putExtra(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                        activity.startActivity(intent)
                    }
                    dialog.cancel()
                }
            }
            14 -> {
                val activity = target as BaseSubscriptionActivity
                activity.getViewModel().updateType(activity.defaultPeriod)
                val view = activity.monthLayout
                if (view != null) {
                    view.setSelected(false)
                }
                val monthLayout2 = activity.yearLayout
                if (monthLayout2 != null) {
                    monthLayout2.setSelected(true)
                }
                val yearDiscountText = activity.yearDiscountText
                if (yearDiscountText != null) {
                    yearDiscountText.setSelected(true)
                }
                val yearDiscountText2 = activity.yearSubtitleText
                if (yearDiscountText2 != null) {
                    yearDiscountText2.setSelected(true)
                }
            }
            15 -> fax.f(target as fax, v)
            16 -> {
                val binding = (target as DebugAdConfigFragment).binding!! as ScrollPanelBinding
                PrefBindingBase.bindNumberField(binding.editText3, ThresholdConfig.scrollPanelThreshold)
            }
            17 -> {
                val options = (target as DebugAppConfigFragment).binding!! as ScrollOptionsBinding
                PrefBindingBase.bindNumberField(options.editText12, ThresholdConfig.scrollOptionsThreshold)
            }
            18 -> {
                val debugToastFragment = target as DebugToastFragment
                val context = debugToastFragment.requireContext()
                val text = debugToastFragment.requireContext().getString(2131952816)
                ToastUtil.showCustomToast(context, text, 0, 0)
            }
            19 -> {
                val clickListener = (target as PromoCardRecyclerView.a_2).c
                if (clickListener != null) {
                    clickListener.a(2, v)
                }
            }
            20 -> {
                val pageManagerActivity = target as PDFPageManagerActivity
                if (!pageManagerActivity.isBusy()) {
                    pageManagerActivity.isSaving = true
                    val core = pageManagerActivity.pdfCore
                    if (core != null) {
                        core.addFunctions(StringDecoder.decodeString("", ""))
                    }
                    pageManagerActivity.executor.execute(Callback(pageManagerActivity, 17))
                }
            }
            21 -> (target as PagePreviewFragment).removeFragment()
            22 -> {
                val previewActivity = target as PDFPreviewActivity
                TrackingHelper.logInternal(previewActivity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                previewActivity.hideMenus()
                if (!previewActivity.isFullScreen) {
                    previewActivity.enterFullScreen()
                }
                previewActivity.setEditMode(true)
            }
            else -> (target as FolderInternalActivity).handleBack()
        }
    }
}
