package app.callbacks3

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.my.target.nativeads.views.PromoCardRecyclerView
import ads.request.StringDecoder
import app.adjust.FilterCallback
import app.analytics2.TrackingHelper
import app.billing.callbacks.BaseSubscriptionActivity
import app.binding.ScrollOptionsBinding
import app.binding.ScrollPanelBinding
import app.binding.ShowPasswordBinding
import app.cache.BitmapCache
import app.imagestore.PageRepository
import app.gate.FeatureGate
import app.debug.DebugAdConfigFragment
import app.debug.DebugAppConfigFragment
import app.debug.DebugToastFragment
import app.debug.PrefBindingBase
import app.dialog2.DeleteConfirmDialog
import app.dialog2.ExportOptionsPanel
import app.dialog2.MoreToolsDialog
import app.dialog2.PasswordDialog2
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.WpsMoreMenuDialog
import app.files.FileNameUtils
import app.filewatch.FileScanner
import app.pdf.preview.DialogActionCallback
import app.support.ThresholdConfig
import app.ui.tasks.SwitchRunnable
import billing.PeriodType
import java.util.ArrayList
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** Shared click listener; [kind] selects which action runs on [target]. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
         0 -> {
                val activity = target as ImageAdjustActivity
                if (activity.isFilterApplied) {
                    TrackingHelper.logIfValid(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                    activity.selectFilter(-1)
                    activity.filterIndex = 0
                    activity.getFilterState().getSelectedItem()?.let { it.result = null }
                    val pos = activity.getFilterState().getSelectedPosition()
                    if (pos >= 0) {
                        activity.filterAdapter?.notifyItemChanged(pos, FilterCallback.PAYLOAD)
                    }
                    activity.filterLoader?.lastRequestId = -1L
                }
            }
         1 -> {
                val activity = target as Pdf2ImagePicPreviewActivity
                TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), null)
                val selectedListSize = (activity.getViewModel().selectedImages.value as ArrayList<*>?)?.size ?: 0
                val images = activity.images
                if (selectedListSize > 0 && selectedListSize == images.size) {
                    if (!activity.hasToggled) {
                        activity.hasToggled = true
                    }
                    val list = PageRepository.allImages.value
                    if (list != null) {
                        for (item in list) item.recycled = false
                    }
                    PageRepository.allImages.value = ArrayList<BitmapCache>()
                } else {
                    val picked = ArrayList(PageRepository.ImageStoreHelper.getSelectedImages())
                    var count = picked.size
                    for (image in images) {
                        if (!image.recycled) {
                            image.recycled = true
                            count++
                            image.count = count
                            picked.add(image)
                        }
                    }
                    PageRepository.allImages.value = picked
                }
            }
         2 -> (target as WPSPreviewActivity).onTitleClick()
         3 -> {
                val dialog = target as PdfMoreMenuDialog
                if (FeatureGate.canClick()) {
                    dialog.logAction(StringDecoder.decodeString("", ""))
                    dialog.callback?.let { callback ->
                        callback.activity.apply {
                            TrackingHelper.logInternal(this, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                            dialog.pdfItem?.let {
                                val dw = DeleteConfirmDialog(this, StringDecoder.decodeString("", ""), DialogActionCallback(this, it))
                                dw.show()
                            }
                        }
                    }
                    dialog.cancel()
                }
            }
         4 -> {
                val dialog = target as PasswordDialog2
                if (dialog.isConfirmVisible) {
                    dialog.isConfirmVisible = false
                    (dialog.binding as ShowPasswordBinding).confirmEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                    (dialog.binding as ShowPasswordBinding).confirmPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_hide)
                } else {
                    dialog.isConfirmVisible = true
                    (dialog.binding as ShowPasswordBinding).confirmEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    (dialog.binding as ShowPasswordBinding).confirmPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_show)
                }
                (dialog.binding as ShowPasswordBinding).confirmEditText.text?.let { text ->
                    if (!TextUtils.isEmpty(text.toString())) {
                        val confirmText = text.toString()
                        (dialog.binding as ShowPasswordBinding).confirmEditText.setSelection(confirmText.length)
                    }
                }
            }
         5 -> (target as MoreToolsDialog).dismiss()
         6 -> (target as ExportOptionsPanel).apply {
                selectedOption = 2
                updateOptionColors()
            }
         7 -> {
                if (FeatureGate.canClick()) {
                    val dialog = target as WpsMoreMenuDialog
                    val isFav = dialog.favorite
                    dialog.logAction(if (isFav) StringDecoder.decodeString("", "") else StringDecoder.decodeString("", ""))
                    val item = dialog.fileItem
                    dialog.actionHandler?.let { h ->
                        val activity = h.target as WPSPreviewActivity
                        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), if (isFav) StringDecoder.decodeString("", "") else StringDecoder.decodeString("", ""), FileNameUtils.getFileType(activity.filePath))
                        val now = System.currentTimeMillis()
                        item.state = 1
                        item.updatedAt = now
                        item.favorite = if (isFav) 0 else 1
                        item.markedAt = now
                        FileScanner.instance.saveFileAsync(activity, item)
                    }
                    val newFlag = if (isFav) 0 else 1
                    dialog.favorite = newFlag != 0
                    item.favorite = newFlag
                    dialog.updateFavoriteItem(newFlag != 0)
                }
            }
         8 -> {
                val activity = target as BaseSubscriptionActivity
                activity.getViewModel().updateType(PeriodType.MONTH)
                activity.monthLayout?.isSelected = true
                activity.monthSubtitleText?.isSelected = true
                activity.yearLayout?.isSelected = false
                activity.yearDiscountText?.isSelected = false
                activity.yearSubtitleText?.isSelected = false
            }
         9 -> {
                val fragment = target as DebugAdConfigFragment
                val binding = fragment.binding as ScrollPanelBinding
                PrefBindingBase.bindNumberField(binding.editText8, ThresholdConfig.SECOND)
            }
         10 -> {
                val fragment = target as DebugAppConfigFragment
                val binding = fragment.binding as ScrollOptionsBinding
                PrefBindingBase.bindNumberField(binding.editText6, ThresholdConfig.THIRD)
            }
         11 -> {
                val context = (target as DebugToastFragment).requireContext()
                DebugToastFragment.showSubscribeToast(context, context.getString(2131952269), false)
            }
         12 -> (target as PromoCardRecyclerView.a_2).c?.a(1, v)
         else -> (target as PDFPageManagerActivity).apply {
                if (!isProcessing()) {
                    hasChanges = true
                    pdfCore?.addFunctions(StringDecoder.decodeString("", ""))
                    executor.execute(SwitchRunnable(this, 18))
                }
            }
    }
    }
}
