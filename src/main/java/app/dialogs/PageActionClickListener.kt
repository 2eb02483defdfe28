package app.dialogs

import ads.request.StringDecoder.AdHelpers
import android.view.View
import android.widget.Toast
import app.analytics2.TrackingHelper
import app.gate.FeatureGate
import app.data2.ReaderSettings
import app.debug.DebugToastFragment
import app.debugconfig.DebugConfig
import app.dialog2.DeleteConfirmDialog
import app.dialog2.FormatSelectionCard
import app.dialog2.InfoDialog
import app.dialog2.InputDialog
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.WpsMoreMenuDialog
import app.dialog3.BaseCenterDialog
import app.input.KeyboardUtils
import app.pdf.preview.ConvertActionCallback
import app.support.ToastUtil
import com.bytedance.sdk.openadsdk.common.fax
import com.google.android.material.datepicker.q_2
import com.google.android.material.datepicker.r_2
import com.my.target.D_2
import com.my.target.c1_2
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity

class PageActionClickListener(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dialog = target as DocumentSummary
                val nameInput = dialog.binding!!.etName
                nameInput.setText("")
                val focusInput = dialog.binding!!.etName
                KeyboardUtils.showKeyboard(focusInput)
            }
            1 -> {
                val activity = target as ImageAdjustActivity
                if (activity.isAdjusting) {
                    val adjustMode = activity.adjustMode
                    if (adjustMode == 3) {
                        val viewModel = activity.adjustViewModel()
                        val lastSelect = viewModel.lastMultiSelect
                        if (lastSelect != null) {
                            viewModel.multiSelect = lastSelect
                        }
                        viewModel.lastMultiSelect = null
                        activity.adjustViewModel().resetModifiedPages()
                        activity.adjustViewModel().resetToDefault()
                    } else if (adjustMode == 4) {
                        activity.adjustViewModel().resetModifiedPages()
                        activity.adjustViewModel().resetToDefault()
                    }
                }
            }
            2 -> {
                val activity = target as WPSPreviewActivity
                activity.onToolbarClick(view)
            }
            3 -> {
                val adView = target as c1_2
                val listener = adView.p
                if (listener != null) {
                    (listener as D_2.b_2).a(2)
                }
            }
            4 -> {
                val dialog = target as DeleteConfirmDialog
                if (FeatureGate.canClick()) {
                    dialog.logged = true
                    TrackingHelper.logInternal(
                        dialog.getContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        dialog.source + AdHelpers.decodeString("", "") + (if (dialog.selected) AdHelpers.decodeString("", "") else AdHelpers.decodeString("", ""))
                    )
                    dialog.listener.onOptionChanged(dialog, dialog.selected)
                }
            }
            5 -> {
                val dialog = target as InputDialog
                dialog.binding!!.etInput.setText("")
                view.visibility = View.INVISIBLE
                val focusInput = dialog.binding!!.etInput
                KeyboardUtils.showKeyboard(focusInput)
            }
            6 -> {
                if (FeatureGate.canClick()) {
                    val dialog = target as InfoDialog
                    ConvertActionCallback.launch(
                        dialog.hostContext,
                        dialog.document,
                        AdHelpers.decodeString("", "")
                    )
                }
            }
            7 -> {
                val dialog = target as PdfMoreMenuDialog
                if (FeatureGate.canClick()) {
                    dialog.logAction(AdHelpers.decodeString("", ""))
                    dialog.callback?.let {
                        it.onExportClick(dialog.menuType == 2, dialog.item)
                    }
                    dialog.cancel()
                }
            }
            8 -> {
                val card = target as FormatSelectionCard
                card.selectedFormat = 2
                card.applySelectionStyle()
            }
            9 -> {
                val dialog = target as WpsMoreMenuDialog
                if (FeatureGate.canClick()) {
                    dialog.logAction(AdHelpers.decodeString("", ""))
                    dialog.actionHandler?.onFileAction(dialog.fileItem)
                    dialog.cancel()
                }
            }
            10 -> {
                val dialog = target as BaseCenterDialog
                // An explicit setting wins over the dialog's default behaviour
                if (dialog.cancelOnClick ?: dialog.shouldCancelOnTouchOutside()) {
                    dialog.dismiss()
                }
            }
            11 -> {
                val ad = target as fax
                fax.d(ad, view)
            }
            12 -> {
                val picker = target as q_2
                val iterator = picker.q0.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next()
                    picker.n0().a()
                    val positiveListener = listener as r_2
                    positiveListener.a()
                }
                picker.l0(false, false)
            }
            13 -> {
                ReaderSettings.putBoolean2(AdHelpers.decodeString("", ""), false)
                DebugConfig.debugEnabled = false
                DebugConfig.logEnabled = false
                DebugConfig.testAdsEnabled = false
                DebugConfig.forceGuide = false
                DebugConfig.forceRate = false
                DebugConfig.forceUpdate = false
                DebugConfig.forceNewUser = false
                DebugConfig.forcePremium = false
                Toast.makeText(view.context, AdHelpers.decodeString("", ""), Toast.LENGTH_SHORT).show()
                (target as DebugActivity).finish()
            }
            14 -> {
                val fragment = target as DebugToastFragment
                ToastUtil.showCustomToast(fragment.d0(), fragment.s().getString(R.string.message), 0, 0)
            }
            else -> {
                val activity = target as PDFPageManagerActivity

                if (FeatureGate.canClick()) {
                    PDFPageManagerActivity.trackClick(AdHelpers.decodeString("", ""))
                    val core = activity.pdfCore
                    if (core?.isUndoable ?: false) {
                        activity.showSaveDialog(5, "")
                    } else {
                        activity.exitPage()
                    }
                }
            }
        }
    }
}
