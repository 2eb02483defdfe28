package app.callbacks3

import android.app.Activity
import android.graphics.PointF
import androidx.appcompat.widget.AppCompatTextView
import app.tasks.ActionRunnable
import app.tasks.ActivityActionRunnable
import app.ixmeren.CallbackAdapter
import Kf.LongPicCache
import Lb.CrashReporter
import M0.Callback
import ads.request.StringDecoder
import Qb.PageOperationEvent
import X0.PendingAction
import app.cache.BitmapCache
import Z5.FolderBinding
import app.pdf.tasks.InitTextEditorTask
import app.dialog2.MemoryLowDialog
import app.dialog2.OperateFailDialog
import a0.AutoSizeHelper
import com.google.android.spw.wp.control.PrintWord
import app.analytics2.TrackingHelper
import pdf.merge.MergeItem
import app.save.WordSaveBean
import java.io.IOException
import kotlin.jvm.internal.Ref
import lib.editor.pdfeditor.ApplySelectionRunnable
import lib.editor.pdfeditor.NearbyTextRequest
import lib.editor.pdfeditor.SelectionTarget
import lib.editor.pdfeditor.TextSelection
import lib.editor.pdfeditor.ZjPDFCore
import app.function.NoArgFunction
import nd.ImageImportCallback
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageLongPicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText
import androidx.core.math.MathUtils
import app.support.PasswordDialogController
import vb.TextSearch
import app.insets.ActivityUtils

/**
 * Runs one of several small UI steps; [kind] selects the step, [target] and
 * [payload] carry the state it works on.
 */
class UiTaskRunner(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as EditNoteActivity
                if (activity.isActive()) {
                    val text = payload as CustomEditText
                    val count = text.text?.length ?: 0
                    val newSelect = MathUtils.clamp(activity.cursorStart, 0, count)
                    activity.ignoreSelectionChange = true
                    text.clearFocus()
                    text.requestFocus()
                    text.setCursorRange(newSelect, newSelect)
                    activity.cursorStart = newSelect
                    activity.cursorEnd = newSelect
                    activity.ignoreSelectionChange = false
                }
            }
            1 -> {
                val results = Ref.ObjectRef<ArrayList<MergeItem>>()
                results.element = ArrayList()
                val paths = target as ArrayList<FileItem>
                val activity = payload as MergePdfChooserActivity
                paths.forEach {
                    try {
                        val core = ZjPDFCore(activity, it.path)
                        val copy = StringDecoder.copyInfo(it)
                        val needsPassword = core.needsPassword()
                        results.element.add(MergeItem(copy!!, needsPassword))
                        core.onDestroy()
                    } catch (exception: Exception) {
                        activity.getMainHandler().post(ActivityActionRunnable(activity, 6))
                        exception.printStackTrace()
                    }
                }
                if (results.element.isNotEmpty()) {
                    activity.getMainHandler().post(ActionRunnable(3, results, activity))
                }
            }
            2 -> {
                val activity = target as ConvertActivity
                if (!ActivityUtils.isActivityDead(activity)) {
                    activity.onConvertFinished(payload as ArrayList<*>)
                    activity.loadingDialog?.cancel()
                    activity.loadingDialog = null
                }
            }
            3 -> {
                val activity = target as Pdf2ImageLongPicPreviewActivity
                if (ActivityUtils.isActivityAlive(activity)) {
                    activity.dismissLoading()
                    val list = LongPicCache.store.getPageList() as ArrayList<Nothing>?
                    if (list != null) {
                        activity.getAdapter().core = payload as ZjPDFCore
                        val adapter = activity.getAdapter()
                        adapter.items.clear()
                        adapter.items.addAll(list)
                        adapter.notifyDataSetChanged()
                        if (activity.recyclerState != null) {
                            activity.getBinding().recyclerView.layoutManager?.onRestoreInstanceState(activity.recyclerState)
                        }
                        activity.getBinding().recyclerView.postDelayed(Callback(activity, 1), 150)
                    }
                }
            }
            4 -> {
                (payload as PendingAction).perform()
            }
            5 -> {
                val task = target as InitTextEditorTask
                task.editor.textBlocks = payload as ArrayList<*>
                val selection = task.editor.pendingSelection
                if (selection != null) {
                    selection.pageView.updateSelection(selection.first, selection.second)
                }
                task.editor.overlayView.invalidate()
            }
            6 -> {
                val startPoint = target as NearbyTextRequest
                val highlightSelect = payload as SelectionTarget
                var selectText: TextSelection? = null
                val textRegion = startPoint.textRegion
                if (textRegion != null) {
                    try {
                        selectText = textRegion.selectNearbyText(PointF(startPoint.x, startPoint.y))
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                        CrashReporter.getInstance().getLogger().log("ManagerTextRegion selectNearbyText e = " + ex.message)
                    }
                }
                val pageView = highlightSelect.pageView
                val showMenu = highlightSelect.showMenu
                val x = highlightSelect.x
                val y = highlightSelect.y
                if (!pageView.released) {
                    val context = pageView.context
                    if (context != null) {
                        if (context is Activity) {
                            val activity = pageView.context as Activity
                            if (activity.isFinishing || activity.isDestroyed) {
                                return
                            }
                        }
                        if (pageView.isAttachedToWindow) {
                            pageView.post(ApplySelectionRunnable(pageView, selectText, showMenu, x, y))
                        }
                    }
                }
            }
            7 -> {
                val callback = target as ImageImportCallback
                callback.activity?.let { base ->
                    val t = payload as Throwable
                    StringDecoder.decodeString("", "")
                    t.toString()
                    if ((t !is IOException || t.message.let { msg ->
                            msg == null || !TextSearch.contains(msg, StringDecoder.decodeString("", ""), false)
                        }) && base.canShowDialog()
                    ) {
                        val error = if (t is OutOfMemoryError) {
                            TrackingHelper.logEvent(
                                base,
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", "")
                            )
                            base.resources.getString(2131951806)
                        } else {
                            TrackingHelper.logEvent(
                                base,
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", "")
                            )
                            base.resources.getString(2131951807)
                        }
                        if (base.failDialog == null) {
                            val listener = ActionRunner2(base, 1)
                            val dialog = OperateFailDialog(base, listener)
                            dialog.setContent(base.resources.getString(2131951810), error)
                            base.failDialog = dialog
                        }
                        base.failDialog?.show()
                    } else {
                        TrackingHelper.logEvent(
                            base,
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", "")
                        )
                        val dlg = MemoryLowDialog(base, 0)
                        dlg.setListener(CallbackAdapter(base))
                        dlg.setCancelable(false)
                        dlg.setCanceledOnTouchOutside(false)
                        dlg.show()
                    }
                }
                callback.activity = null
            }
            8 -> {
                val firstAdapter = target as PageOperationEvent
                val activity = payload as PDFPageManagerActivity
                when (firstAdapter.type) {
                    1 -> {
                        val insertIndex = firstAdapter.startIndex
                        if (insertIndex >= 0 && insertIndex <= activity.getPageAdapter().items.size && firstAdapter.count > 0) {
                            val adapter = activity.getPageAdapter()
                            val start = firstAdapter.startIndex
                            val count = firstAdapter.count
                            val removed = ArrayList<BitmapCache>()
                            val iterator = adapter.items.iterator()
                            var position = 0
                            var removedCount = 0
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                // Removed items do not advance the position, so the next one is checked at the same index.
                                if (position >= start && removedCount < count && position < start + count) {
                                    iterator.remove()
                                    removedCount++
                                    removed.add(item)
                                    adapter.notifyItemRemoved(position)
                                    continue
                                }
                                item.index = position
                                position++
                            }
                            if (removed.isEmpty()) {
                                activity.onPagesChanged()
                            } else {
                                for (item in removed) {
                                    activity.getThumbnailLoader().cancelThumbnail(item)
                                }
                            }
                            activity.updateToolbar()
                        }
                    }
                    2 -> {
                        try {
                            firstAdapter.positionList?.let { insertedIndices ->
                                if (insertedIndices.isNotEmpty()) {
                                    val items = ArrayList<BitmapCache>()
                                    var firstInsertIndex = -1
                                    insertedIndices.forEach { index ->
                                        if (index >= 0 && index <= activity.getPageAdapter().items.size) {
                                            val newItem = BitmapCache()
                                            newItem.index = index
                                            firstInsertIndex = if (firstInsertIndex == -1) index else minOf(index, firstInsertIndex)
                                            items.add(newItem)
                                            activity.getPageAdapter().items.add(index, newItem)
                                        }
                                    }
                                    activity.getPageAdapter().updateItemPositions()
                                    if (items.isNotEmpty()) {
                                        activity.getThumbnailLoader().loadThumbnails(items)
                                        activity.getPageAdapter().notifyDataSetChanged()
                                    }
                                    activity.onPagesInserted()
                                    if (firstInsertIndex != -1) {
                                        activity.getBinding().recyclerView.l0(firstInsertIndex)
                                    }
                                    activity.updateToolbar()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    3 -> {
                        val oldPosition = firstAdapter.fromPosition
                        val newPosition = firstAdapter.toPosition
                        if (oldPosition >= 0 && oldPosition < activity.getPageAdapter().items.size && newPosition >= 0 && newPosition < activity.getPageAdapter().items.size && firstAdapter.toPosition != firstAdapter.fromPosition) {
                            activity.getPageAdapter().moveItem(firstAdapter.toPosition, firstAdapter.fromPosition)
                            activity.getPageAdapter().updateItemPositions()
                            activity.onPagesChanged()
                        }
                    }
                    4, 5 -> {
                        firstAdapter.positionList?.let { pages ->
                            if (pages.isNotEmpty()) {
                                pages.forEach { pageIndex ->
                                    if (pageIndex >= 0 && pageIndex < activity.getPageAdapter().items.size) {
                                        val item = activity.getPageAdapter().getItem(pageIndex)
                                        item?.currentBitmap = null
                                        item?.previousBitmap = null
                                        activity.getPageAdapter().notifyItemChanged(pageIndex)
                                    }
                                }
                            }
                        }
                    }
                }
                activity.isOperating = false
            }
            9 -> {
                (target as List<BitmapCache>).let { pages ->
                    pages.forEach { page ->
                        page.currentBitmap = null
                        page.previousBitmap = null
                        (payload as PDFPageManagerActivity).getPageAdapter().notifyItemChanged(page.index)
                    }
                }
            }
            10 -> {
                val controller = target as PasswordDialogController
                controller.showPasswordDialog()
            }
            11 -> {
                val bean = payload as WordSaveBean
                (target as PrintWord).T(bean, "performRedoOperation")
            }
            12 -> {
                val activity = target as FolderInternalActivity
                if (activity.isActive()) {
                    val binding = payload as FolderBinding
                    AutoSizeHelper.setAutoSizeType(binding.titleView as AppCompatTextView, 1)
                    val titleView = binding.titleView as AppCompatTextView
                    AutoSizeHelper.setAutoSizeRange(titleView, 11, 14, 2)
                    titleView.requestLayout()
                }
            }
            else -> {
                val activity = target as FolderInternalActivity
                if (activity.isActive()) {
                    (payload as NoArgFunction).invoke()
                }
            }
        }
    }
}
