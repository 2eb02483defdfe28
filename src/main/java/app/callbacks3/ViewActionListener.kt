package app.callbacks3

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.inmobi.media.M3_2
import com.inmobi.media.Xg
import com.my.target.D_2
import com.my.target.d9_2
import com.my.target.l9_2
import com.my.target.y0_2
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.binding.ScrollPanelBinding
import app.binding.ShowPasswordBinding
import app.gate.FeatureGate
import app.debug.DebugAdConfigFragment
import app.debug.PrefBindingBase
import app.dialog2.DeleteDialog
import app.dialog2.EditNoteRestoreDialog
import app.dialog2.MoreMenuDialog
import app.dialog2.PasswordDialog2
import app.dialog2.PdfMoreMenuDialog
import app.dialog2.ReflowTipDialog
import app.dialog2.WpsMoreMenuDialog
import app.function.Callback
import app.repository.PageRepository
import app.pagemanager.DialogDismissListener
import app.recycle.RecycleTask
import app.support.SnackbarUtils
import app.support.ThresholdConfig
import app.support.ToastUtil
import app.tips.ToastRunnable
import java.util.ArrayList
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PreviewResultCallback
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ImgPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawEraseColorBottomSheetView
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

/** Shared click listener; [kind] selects which action runs on [target]. */
class ViewActionListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
         0 -> (target as ToastRunnable).getTipView().visibility = View.GONE
         1 -> {
                val act = target as RecycleBinChooseActivity
                if (RecycleTask.getInstance().isBusy()) return
                SnackbarUtils.logClickEvent(act, StringDecoder.decodeString("", ""))
                val key = StringDecoder.decodeString("", "")
                var desc = AppPrefs.getBoolean(act, key, true)
                desc = !desc
                val textRes = if (desc) 2131952077 else 2131951873
                val text = act.resources.getString(textRes)
                ToastUtil.showLocalizedIconToast(act, text, ContextCompat.getDrawable(act, if (desc) R.drawable.ic_home_descend else R.drawable.ic_home_ascend), StringDecoder.decodeString("", ""), text.length / 2)
                val key2 = StringDecoder.decodeString("", "")
                AppPrefs.putBoolean(act, key2, desc)
                act.getFileAdapter().setAllItems(RecycleBinChooseActivity.sortFiles(act.getFileAdapter().items, desc))
            }
         2 -> {
                val host = target as SplitPdfActivity
                if (host.sourceTag.isNotEmpty()) {
                    TrackingHelper.logInternal(host, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), host.sourceTag)
                }
                val pageFragment = host.getPageFragment()
                pageFragment?.let {
                    val total = host.totalPages
                    it.adapter?.let { adapter ->
                        val selected = adapter.selectedPages
                        val listener = adapter.selectionListener
                        if (selected.size >= total) {
                            selected.clear()
                            listener.refreshSelectionState()
                        } else {
                            selected.clear()
                            for (i in 0 until total) selected.add(i)
                            listener.refreshSelectionState()
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
         3 -> (target as ImgPreviewActivity).handleClick(v)
         4 -> M3_2.a(target as M3_2, v)
         5 -> Xg.h(target as Callback, v)
         6 -> {
                val t = target as d9_2
                t.s?.let { (it as D_2.b_2).c() }
            }
         7 -> {
                val t = target as l9_2
                t.A?.c()
            }
         8 -> {
                val t = target as y0_2
                t.g.b(1, v)
            }
         9 -> {
                val dialog = target as EditNoteRestoreDialog
                dialog.trashAction?.invoke()
                dialog.dismiss()
            }
         10 -> {
                val dialog = target as MoreMenuDialog
                if (FeatureGate.canClick()) {
                    dialog.logDebugInfo(StringDecoder.decodeString("", ""))
                    dialog.listener?.let {
                        dialog.logPath(StringDecoder.decodeString("", ""))
                        it.onMove(dialog.item)
                    }
                    dialog.cancel()
                }
            }
         11 -> {
                val dialog = target as PdfMoreMenuDialog
                    if (FeatureGate.canClick()) {
                        dialog.logAction(StringDecoder.decodeString("", ""))
                        dialog.callback?.let { callback ->
                            dialog.pdfItem?.let { item ->
                                val activity = callback.activity
                                if (!activity.isInEditMode()) {
                                    TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
                                    activity.setControlsVisible(false)
                                    if (!activity.isLeaving) activity.checkAndRun(PreviewResultCallback(callback, item))
                                }
                            }
                        }
                        dialog.cancel()
                    }
            }
         12 -> {
                val dialog = target as PasswordDialog2
                if (dialog.isPasswordVisible) {
                    dialog.isPasswordVisible = false
                    (dialog.binding as ShowPasswordBinding).enterEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                    (dialog.binding as ShowPasswordBinding).enterPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_hide)
                } else {
                    dialog.isPasswordVisible = true
                    (dialog.binding as ShowPasswordBinding).enterEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    (dialog.binding as ShowPasswordBinding).enterPwdStateImage.setImageResource(R.drawable.pdf_ic_pwd_show)
                }
                (dialog.binding as ShowPasswordBinding).enterEditText.text?.let { text ->
                    if (!TextUtils.isEmpty(text.toString())) {
                        val passwordText = text.toString()
                        (dialog.binding as ShowPasswordBinding).enterEditText.setSelection(passwordText.length)
                    }
                }
            }
         13 -> (target as ReflowTipDialog).dismiss()
         14 -> {
                if (FeatureGate.canClick()) {
                    val dialog = target as WpsMoreMenuDialog
                    dialog.logAction(StringDecoder.decodeString("", ""))
                    dialog.listener?.showSaveDialog()
                    dialog.cancel()
                }
            }
         15 -> {
                val fragment = target as DebugAdConfigFragment
                val binding = fragment.binding as ScrollPanelBinding
                PrefBindingBase.bindNumberField(binding.thresholdEditText, ThresholdConfig.FIRST)
            }
         16 -> (target as DrawEraseColorBottomSheetView).applySelection()
         else -> {
                val activity = target as PDFPageManagerActivity
                if (!activity.isProcessing() && FeatureGate.canClick()) {
                    activity.logEvent(StringDecoder.decodeString("", ""))
                    val dialog = DeleteDialog(activity, StringDecoder.decodeString("", ""), DialogDismissListener(activity))
                    activity.deleteDialog = dialog
                    val list = PageRepository.selectedList.value as ArrayList<*>?
                    dialog.selectedCount = list?.size ?: 0
                    activity.showDialog(activity.deleteDialog)
                }
            }
    }
    }
}
