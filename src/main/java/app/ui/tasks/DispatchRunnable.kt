/*
 * Packs many unrelated deferred UI, editor and ad actions into one Runnable. The constructor
 * stores an untyped target and an integer kind. run then casts the target to the type that kind
 * expects and calls into it. Kinds 0 to 22 each have a branch, and every other value treats the
 * target as a PrintWord and ensures page 0. If a target does not fit its kind, the cast throws
 * when run executes, so callers must pair them consistently. Only kind 22 accepts a null target.
 */
package app.ui.tasks

import actions.PendingAction
import ui.convert.adapter.ConfirmAdapter
import ads.banner.AdLifecycleObserver
import ads.banner.AdManager
import android.app.Activity
import android.view.View
import ads.request.StringDecoder
import com.google.android.spw.wp.control.PrintWord
import com.inmobi.media.O8_2
import com.inmobi.media.S5_2
import com.inmobi.media.l1_2
import app.binding.FramePanelBinding
import app.binding.MoveToRecycleBinBinding
import app.debug.DebugPageDialogFragment
import app.dialog2.MoveToRecycleBinDialog
import editor.EditTextTask
import app.pdf.tasks.InsertTextTask
import events.SaveRequest
import app.files.FileNameUtils
import jobs.MoveTask
import app.pagestate.ImageItem
import app.operate.OperatePanel
import app.callbacks4.PageSettingFragment
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PdfViewController
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WpsScrollHandle
import gallery.selection.SelectionStore
import signature.SignaturePanel
import app.support.FileSaveListener
import app.support.LogHelper
import app.insets.isActivityAlive

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A fresh exception with a fixed encoded message is built on each run and passed
                // with the Activity to the error dialog.
                Pdf2WordHelper.showErrorDialog(
                    target as Activity,
                    Exception(StringDecoder.decode("cm9AeWJGI2wiIAZvOyAAbyl4", "LT7CGSaQ"))
                )
            }
            1 -> {
                val task = target as MoveTask
                task.perform()
            }
            // Kinds 2, 3 and 4 all open the image-to-PDF chooser and differ only in the activity
            // type the target must have.
            2 -> {
                val mergePdfActivity = target as MergePdfActivity
                Img2PDFChooseActivity.start(mergePdfActivity)
            }
            3 -> {
                val mergePdfChooserActivity = target as MergePdfChooserActivity
                Img2PDFChooseActivity.start(mergePdfChooserActivity)
            }
            4 -> {
                val splitPdfActivity = target as SplitPdfActivity
                Img2PDFChooseActivity.start(splitPdfActivity)
            }
            5 -> {
                (target as WPSPreviewActivity).onOpenError(
                    Exception(StringDecoder.decode("Ym9FciFlamYubA0gIW8QIC94CHMNcw==",
                        "M8eOBr5P"))
                )
            }
            6 -> {
                WpsScrollHandle.hideHandle(target as WpsScrollHandle)
            }
            7 -> {
                val wpsConvertPreviewActivity = target as WPSConvertPreviewActivity
                // Nothing is touched once the activity is no longer alive. Otherwise it hides
                // loading, logs the name taken from filePath and passes false to
                // updateConvertState.
                if (wpsConvertPreviewActivity.isAlive()) {
                    wpsConvertPreviewActivity.loadingView?.hideLoading()
                    val fileName = FileNameUtils.getFileName(wpsConvertPreviewActivity.filePath)
                    LogHelper.logInfo(StringDecoder.decode("ZlBjICduKXI-cBxlKygLbzJtDSlDIABlXGRncABzNndeclQsYmYlciphHD0=", "9GaEsbLb") + fileName)
                    wpsConvertPreviewActivity.updateConvertState(false)
                }
                return@run
            }
            8 -> {
                (target as PendingAction).execute()
            }
            9 -> {
                val observer = target as AdLifecycleObserver
                val host = observer.host
                // An ad is shown only when both host and container exist and the host activity is
                // alive. Otherwise the branch does nothing.
                if (host != null && observer.container != null && isActivityAlive(host)) {
                    AdManager.getInstance().show(observer.host, observer.container)
                }
            }
            10 -> {
                // Renumbers the items in list order starting from 1, so three items get positions
                // 1, 2 and 3. Every item must be an ImageItem or the cast throws.
                var index = 0
                val adapter = target as ConfirmAdapter
                for (item in adapter.items) {
                    val position = index + 1
                    (item as ImageItem).setPosition(position)
                    index = position
                }
                // The whole range is notified with a non-empty payload list, which RecyclerView
                // hands to the payload overload of onBindViewHolder. The selection store is
                // re-sorted after the positions change.
                adapter.notifyItemRangeChanged(0, adapter.items.size, listOf(""))
                SelectionStore.sortSelectedItems()
            }
            11 -> {
                O8_2.a(target as S5_2)
            }
            12 -> {
                l1_2.c(target as l1_2)
            }
            13 -> {
                (target as InsertTextTask).editor.page?.onTextInput()
            }
            14 -> {
                (target as EditTextTask).editor.page?.clearPage()
            }
            15 -> {
                val fragment = target as DebugPageDialogFragment
                (fragment.binding!! as FramePanelBinding).linearLayout?.visibility = View.GONE
            }
            16 -> {
                val dialog = target as MoveToRecycleBinDialog
                (dialog.binding!! as MoveToRecycleBinBinding).apply {
                    tvContent.visibility = View.VISIBLE
                    ipvLoading.visibility = View.GONE
                    tvDelete.isEnabled = true
                    flMoveToRecycleBin.isEnabled = true
                }
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.dismiss()
            }
            17 -> {
                val request = target as SaveRequest
                var value: Any? = null
                var changed = false
                // Take the pending value only once and clear its mark.
                synchronized(request.valueRef) {
                    // isMarked flags a value that has not been written yet. set(value, false)
                    // keeps the value but clears the flag, so a later run finds nothing to write.
                    if (request.valueRef.isMarked) {
                        value = request.valueRef.reference
                        request.valueRef.set(value, false)
                        changed = true
                    }
                }
                // The write happens outside the lock, so the writer is never called while
                // valueRef's monitor is held.
                if (changed) {
                    request.writer.writeValue(request.key, value)
                }
            }
            18 -> {
                val operatePanel = target as OperatePanel
                // The motion layout is taken to its end state, if one exists, before step state 0
                // is shown.
                operatePanel.motionLayout?.transitionToEnd()
                operatePanel.showStepState(0, true)
            }
            19 -> {
                (target as PageSettingFragment).applyPageSize()
            }
            20 -> {
                // Follows controller, reader and readerView to the page text editor. When there is
                // none, nothing is refreshed.
                val textEditor = (target as PdfViewController.Callback).controller.reader.readerView.pageTextEditor
                if (textEditor != null) {
                    textEditor.view.refreshEditorOverlay()
                }
            }
            21 -> {
                (target as FileSaveListener).onFinished(null)
            }
            22 -> {
                // The nullable cast lets a null target through, and in that case nothing happens.
                val panel = target as SignaturePanel?
                panel?.setVisible(false)
            }
            else -> {
                (target as PrintWord).ensureCurrentPage(0, "performRedoOperation")
            }
        }
    }
}
