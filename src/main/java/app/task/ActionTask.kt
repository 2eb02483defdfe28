package app.task

import android.app.Activity
import android.graphics.PointF
import android.text.TextUtils
import app.callbacks2.PdfLoadResult
import app.pdf.loader.PdfLoader
import app.callbacks3.CallbackAdapter
import app.insets.isActivityAlive as isActivityUsable
import app.executor.TaskExecutor
import app.executors.TaskRunner
import app.filewatch.FileScanner
import app.model.ChildNode
import app.pdf.actions.ActionHost
import app.pdf.preview.DelayedZoomCallback
import app.pdf.tasks.EditAction
import app.pdf.tasks.PageTextEditor
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.tasks2.AppConstants
import app.ui.tasks.ViewTaskRunnable
import ads.request.AdHelpers
import ads.video.AdError
import ads.video.AdResponse
import com.my.target.Y_2
import lib.editor.pdfeditor.TouchListener
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity

class ActionTask(
    val id: Int,
    val target: Any?,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                val loadHolder = target as PdfLoadHolder
                AppConstants.SDK_VERSION
                val callback = loadHolder.callback
                val source = first as ChildNode
                val fileItem = second as PdfLoadResult
                val loader = callback.outer
                PdfLoader.logTag
                loader.resultHandler.onResult(source, fileItem)
            }
            1 -> {
                val activity = target as PdfSearchActivity
                PdfSearchActivity.searchTag
                val decrypted = first as ArrayList<*>
                val sourceList = second as ArrayList<*>
                val cb = CallbackAdapter(activity, sourceList)
                activity.initDecryptState(decrypted, cb)
                activity.startDecryptTask(AdHelpers.decodeString("", ""), null, ArrayList<Any>(), false)
            }
            2 -> {
                val response = target as Y_2
                val adListener = response.d
                if (adListener != null) {
                    val ad = first as AdResponse
                    val error = second as AdError
                    adListener.b(ad, error)
                    response.d = null
                }
            }
            3 -> {
                val actionHost = target as ActionHost
                FileScanner.Companion
                val scanner = FileScanner.InstanceHolder.instance
                val fileOwner = actionHost.owner.viewModel.path
                val fileItem = first as FileItem
                fileItem.parentPath = fileOwner
                PdfRepository.getInstance(ReaderApplication.getInstance()).saveAsync(fileItem)
                val sourceItem = second as FileItem?
                if (sourceItem != null) {
                    AdHelpers.copyInfoInto(sourceItem, fileItem)
                    scanner.notifyChanged()
                }
            }
            4 -> {
                val editInfo = target as TaskExecutor
                val dialog = second as TaskRunner.ErrorListener
                val task = first as Runnable
                val viewTask = ViewTaskRunnable(6, task, dialog)
                editInfo.executor.execute(viewTask)
            }
            5 -> {
                val pdfTextEditor = target as PageTextEditor
                val editInfo = first as ZjPDFCore.SelectInfo?
                val decryptCallback = second as EditAction
                if (editInfo != null) {
                    val activityCallback = pdfTextEditor.adjustSelectInfo
                    pdfTextEditor.adjustSelectInfo = editInfo
                    if (activityCallback != null && decryptCallback == EditAction.CHANGE_FONT) {
                        val cb = pdfTextEditor.activityCallback
                        if (cb != null) {
                            val newFont = editInfo.name
                            val oldFont = activityCallback.name
                            val result = if (TextUtils.equals(newFont, "MultiFont")) {
                                1
                            } else if (TextUtils.equals(oldFont, newFont)) {
                                0
                            } else {
                                2
                            }
                            cb.onFontChanged(newFont, result, false)
                            pdfTextEditor.activityCallback = null
                        }
                    }
                    pdfTextEditor.applyAdjustPageStyle(decryptCallback)
                }
            }
            6 -> {
                val decryptCallback = PDFPageManagerActivity.Companion
                val fileItem = first as FileItem
                val activity = target as Activity
                if (isActivityUsable(activity)) {
                    val password = fileItem.getOtherStrOne()
                    val filePath = second as String
                    app.pdf.actions.DocumentOpener.openWithPassword(0, activity, filePath, null, password, fileItem)
                }
            }
            else -> {
                val callback = target as DelayedZoomCallback
                if (callback.pageView.activity.isAlive()) {
                    val touchListener = first as TouchListener
                    val zjPageView = second as PointF?
                    if (zjPageView == null) {
                        touchListener.onTouch(0.0F, 0.0F)
                    } else {
                        touchListener.onTouch(zjPageView.x, zjPageView.y)
                    }
                }
            }
        }
    }

}
