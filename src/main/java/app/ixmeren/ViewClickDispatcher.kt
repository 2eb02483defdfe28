package app.ixmeren

import android.content.Context
import android.view.View

import com.inmobi.media.A3_2
import com.inmobi.media.Xg
import com.my.target.y0_2

import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.binding.CompressionQualityBinding
import app.binding.RenameBinding
import app.debug.DebugToastFragment
import app.dialog2.CompressionQualityDialog
import app.dialog2.EditNoteQuitDialog
import app.dialog2.FileMoreMenu
import app.dialog2.OpenLinkDialog
import app.dialog2.RenameFileDialog
import app.insets.showKeyboard
import app.pagemanager.PageInsertTask
import app.gate.FeatureGate
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

// 按 kind 分派的点击监听，每个分支对应一处调用
class ViewClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val owner = target
        when (kind) {
            0 -> (owner as CameraActivity).viewModel().onButtonClick()
            1 -> {
                val feedbackActivity = owner as MyFeedbackActivity
                if (feedbackActivity.rating <= 1) {
                    view.isSelected = !view.isSelected
                }
                if (view.isSelected) {
                    feedbackActivity.updateRating(1)
                } else {
                    feedbackActivity.updateRating(0)
                }
            }
            2 -> A3_2.a(owner as A3_2, view)
            3 -> Xg.c(owner as (Any?) -> Unit, view)
            4 -> (owner as y0_2).g.b(1, view)
            5 -> {
                val compressionQualityDialog = owner as CompressionQualityDialog
                (compressionQualityDialog.binding!! as CompressionQualityBinding).ivHighCompressionChecked.visibility = View.VISIBLE
                (compressionQualityDialog.binding!! as CompressionQualityBinding).ivMediumCompressionChecked.visibility = View.GONE
                (compressionQualityDialog.binding!! as CompressionQualityBinding).ivLowCompressionChecked.visibility = View.GONE
                compressionQualityDialog.selectedQuality = 3
            }
            6 -> {
                val editNoteQuitDialog = owner as EditNoteQuitDialog
                if (!editNoteQuitDialog.saving) {
                    val cancelAction = editNoteQuitDialog.cancelAction
                    if (cancelAction != null) {
                        cancelAction.invoke()
                    }
                    editNoteQuitDialog.dismiss()
                }
            }
            7 -> {
                val openLinkDialog = owner as OpenLinkDialog
                TrackingHelper.logInternal(openLinkDialog.context, StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""), openLinkDialog.shareText)
                openLinkDialog.dismiss()
            }
            8 -> {
                val renameFileDialog = owner as RenameFileDialog
                (renameFileDialog.binding!! as RenameBinding).etName.setText("")
                (renameFileDialog.binding!! as RenameBinding).etName.showKeyboard()
            }
            9 -> if (FeatureGate.canClick()) {
                val decodeString = StringDecoder.decodeString("", "")
                val fileMoreMenu = owner as FileMoreMenu
                fileMoreMenu.logDebugInfo(decodeString)
                fileMoreMenu.trackEvent(StringDecoder.decodeString("", ""))
                val callback = fileMoreMenu.callback
                if (callback != null) {
                    callback.onPrint(fileMoreMenu.item)
                }
                fileMoreMenu.cancel()
            }
            10 -> {
                val context: Context = (owner as DebugToastFragment).requireContext()
                val string = context.getString(2131951705)
                DebugToastFragment.showSubscribeToast(context, string, false)
            }
            else -> {
                val decodeString = StringDecoder.decodeString("", "")
                val pdfPageManagerActivity = owner as PDFPageManagerActivity
                pdfPageManagerActivity.trackEvent(decodeString)
                pdfPageManagerActivity.pageBinding().shadowLayout.visibility = View.GONE
                pdfPageManagerActivity.setBusy(true)
                AppExecutors.getInstance().workerExecutor.execute(PageInsertTask(1, pdfPageManagerActivity))
            }
        }
    }
}
