package app.dialogs

import ads.request.StringDecoder.AdHelpers
import android.view.View
import android.widget.Toast
import app.analytics2.TrackingHelper
import app.callbacks2.FileNameUtils
import app.gate.FeatureGate
import app.collect.CollectedPages
import app.data2.ReaderSettings
import app.debug.DebugAdConfigFragment
import app.debug.DebugPrefsFragment
import app.debug.DebugToastFragment
import app.debug.PrefBindingBase
import app.dialog2.DeleteDialog
import app.dialog2.FileMoreMenu
import app.dialog2.HandleHideRunnable
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.PdfToImageDialog
import app.dialog2.WpsViewSettingDialog
import app.input.KeyboardUtils
import app.pdf.preview.ColorToolbarController
import app.support.AnalyticsTracker
import app.support.ImageAd
import app.support.ToastUtil
import com.bytedance.sdk.openadsdk.common.fax
import com.google.android.material.datepicker.q_2
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageBigPicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeSizeBottomSheetView

class PreviewActionClickListener(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dialog = target as NewFileNameDialog
                TrackingHelper.logInternal(dialog.context, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), dialog.fileNameText)
                dialog.confirmName()
            }
            1 -> {
                val activity = target as ImageAdjustActivity
                val currentItem = activity.adjustBinding().viewPager.currentItem
                if (currentItem < activity.adjustViewModel().pages.size) {
                    runCatching {
                        activity.adjustBinding().viewPager.currentItem = currentItem + 1
                    }
                }
            }
            2 -> {
                val activity = target as PdfReaderHomeActivity
                activity.onMenuButtonClick()
            }
            3 -> {
                val activity = target as Pdf2ImageBigPicPreviewActivity
                val itemBySmallIndex = activity.previewAdapter().findItem(activity.currentIndex)
                if (itemBySmallIndex != null) {
                    // At most 24 pages can be collected
                    if (activity.checkCollectLimit && !itemBySmallIndex.recycled && (CollectedPages.listData.d()?.size ?: 0) >= 24) {
                        activity.showToast(activity.getString(R.string.collect_limit_tip))
                    } else {
                        if (itemBySmallIndex.recycled) {
                            CollectedPages.remove(itemBySmallIndex)
                        } else {
                            val collectList = CollectedPages.currentList()
                            itemBySmallIndex.recycled = true
                            itemBySmallIndex.count = collectList.size + 1
                            collectList.add(itemBySmallIndex)
                            CollectedPages.mutableListData.j(collectList)
                        }
                    }
                }
            }
            4 -> {
                if (FeatureGate.canClick()) {
                    val dialog = target as DeleteDialog
                    dialog.listener.onConfirmClick(dialog)
                }
            }
            5 -> {
                val dialog = target as HandleHideRunnable
                val input = dialog.binding!!.etInput
                input.setText("")
                view.visibility = View.INVISIBLE
                val focusInput = dialog.binding!!.etInput
                KeyboardUtils.showKeyboard(focusInput)
            }
            6 -> {
                val dialog = target as PdfMoreMenuDialog
                if (FeatureGate.canClick()) {
                    dialog.logAction(AdHelpers.decodeString("", ""))
                    dialog.callback?.onConvertClick(dialog.menuType == 2, dialog.item)
                    dialog.cancel()
                }
            }
            7 -> {
                if (FeatureGate.canClick()) {
                    val dialog = target as PdfToImageDialog
                    dialog.listener.onConfirmClick()
                    dialog.dismiss()
                }
            }
            8 -> {
                if (FeatureGate.canClick()) {
                    val menu = target as FileMoreMenu
                    menu.logDebugInfo(AdHelpers.decodeString("", ""))
                    menu.trackEvent(AdHelpers.decodeString("", ""))
                    menu.callback?.onMove(menu.item)
                    menu.cancel()
                }
            }
            9 -> {
                val dialog = target as WpsViewSettingDialog
                if (dialog.orientation2 != 1) {
                    dialog.orientation2 = 1
                    dialog.setModeSelection(1)
                    dialog.modeListener?.onModeChanged(true)
                }
            }
            10 -> {
                val ad = target as fax
                fax.a(ad, view)
            }
            11 -> {
                val picker = target as q_2
                picker.Q0.isEnabled = picker.n0().n0()
                picker.O0.toggle()
                picker.D0 = if (picker.D0 != 1) 1 else 0
                picker.r0(picker.O0)
                picker.q0()
            }
            12 -> {
                PrefBindingBase.bindNumberField((target as DebugAdConfigFragment).binding!!.imageAdInput, ImageAd.primary)
            }
            13 -> {
                val fragment = target as DebugPrefsFragment
                val number = fragment.binding!!.pageInput.text.toString().toIntOrNull()
                if (number != null) {
                    val value = number.toInt()
                    Toast.makeText(fragment.binding!!.pageInput.context, FileNameUtils.appendDecoded("2a6O5_-urIjX5eKfIA==", "5gpjhgnK", StringBuilder(), value), Toast.LENGTH_SHORT).show()
                    ReaderSettings.putInt2(value, AdHelpers.decodeString("", ""))
                }
            }
            14 -> {
                val fragment = target as DebugToastFragment
                ToastUtil.showCustomToast(fragment.d0(), fragment.s().getString(R.string.message1), 0, 0)
            }
            15 -> {
                val sheetView = target as TextEditorChangeSizeBottomSheetView
                val size = sheetView.calculateSize(true)
                sheetView.applySize(size)
                sheetView.sizeListener?.onSizeChanged(size, true)
            }
            16 -> {
                val activity = target as PDFPageManagerActivity
                activity.onBackPressed()
            }
            17 -> {
                val context = view.context
                // Logged only once per process
                if (!AnalyticsTracker.sizeDecreaseLogged) {
                    AnalyticsTracker.sizeDecreaseLogged = true
                    TrackingHelper.logIfValid(context, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""))
                }
                val controller = target as ColorToolbarController
                val progress = controller.binding.seekBar.progress
                if (progress > controller.binding.seekBar.minProgress) {
                    controller.binding.seekBar.updateProgress(progress - 1, true, true)
                }
            }
            else -> {
                val activity = target as PDFPreviewActivity
                TrackingHelper.logInternal(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""))
                activity.showToolPanel()
            }
        }
    }
}
