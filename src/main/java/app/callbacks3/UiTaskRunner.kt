package app.callbacks3

import android.app.Activity
import android.graphics.PointF
import androidx.appcompat.widget.AppCompatTextView
import app.tasks.ActionRunnable
import app.ixmeren.CallbackAdapter
import convertdata.ConvertDataHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import M0.Callback
import ads.request.StringDecoder
import app.history.PageManagerAction
import actions.PendingAction
import app.cache.BitmapCache
import Z5.FolderBinding
import app.pdf.tasks.InitTextEditorTask
import app.dialog2.MemoryLowDialog
import app.dialog2.OperateFailDialog
import androidx.core.widget.TextViewCompat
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
import app.text.TextSearch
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
                if (activity.isAlive()) {
                    val text = payload as CustomEditText
                    val count = text.text?.length ?: 0
                    val newSelect = MathUtils.clamp(activity.selectionStart, 0, count)
                    activity.selectionRestorePending = true
                    text.clearFocus()
                    text.requestFocus()
                    text.setCursorRange(newSelect, newSelect)
                    activity.selectionStart = newSelect
                    activity.selectionEnd = newSelect
                    activity.selectionRestorePending = false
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
                        try {
                            val copy = ads.request.AdHelpers.copyInfo(it)
                            val needsPassword = core.needsPassword()
                            results.element.add(MergeItem(copy!!, needsPassword))
                        } finally {
                            core.onDestroy()
                        }
                    } catch (exception: Exception) {
                        // The failure toast shows on the main thread.
                        activity.mainHandler.post { app.support.ToastUtil.showCustomToast(activity, activity.getString(2131952822), 1, 0) }
                        exception.printStackTrace()
                    }
                }
                if (results.element.isNotEmpty()) {
                    activity.mainHandler.post(ActionRunnable(3, results, activity))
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
                    val list = ConvertDataHolder.images.value?.let { ArrayList(it) }
                    if (list != null) {
                        activity.adapter.core = payload as ZjPDFCore
                        val adapter = activity.adapter
                        adapter.data.clear()
                        adapter.data.addAll(list)
                        adapter.notifyDataSetChanged()
                        if (activity.recyclerState != null) {
                            activity.binding.recyclerView.layoutManager?.onRestoreInstanceState(activity.recyclerState)
                        }
                        activity.binding.recyclerView.postDelayed(Callback(activity, 1), 150)
                    }
                }
            }
            4 -> {
                (payload as PendingAction).execute()
            }
            5 -> {
                val task = target as InitTextEditorTask
                task.editor.blockList = payload as ArrayList<app.pdf.tasks.BlockEntity>
                val selection = task.editor.pendingSelection
                if (selection != null) {
                    selection.pageView.updateSelection(selection.first, selection.second)
                }
                task.editor.view.invalidate()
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
                        FirebaseCrashlytics.getInstance().log("ManagerTextRegion selectNearbyText e = " + ex.message)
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
                    val failure = payload as Throwable
                    StringDecoder.decodeString("", "")
                    failure.toString()
                    if ((failure !is IOException || failure.message.let { msg ->
                            msg == null || !TextSearch.contains(msg, StringDecoder.decodeString("", ""), false)
                        }) && base.canShowDialog()
                    ) {
                        val error = if (failure is OutOfMemoryError) {
                            TrackingHelper.logInternal(
                                base,
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", "")
                            )
                            base.resources.getString(2131951806)
                        } else {
                            TrackingHelper.logInternal(
                                base,
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", ""),
                                StringDecoder.decodeString("", "")
                            )
                            base.resources.getString(2131951807)
                        }
                        if (base.failDialog == null) {
                            val listener = ActionRunner2(base, 1)
                            val dialog = OperateFailDialog(base, action = listener)
                            dialog.setContent(base.resources.getString(2131951810), error)
                            base.failDialog = dialog
                        }
                        base.failDialog?.show()
                    } else if (base.canShowDialog()) {
                        TrackingHelper.logInternal(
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
                val firstAdapter = target as PageManagerAction
                val activity = payload as PDFPageManagerActivity
                when (firstAdapter.type) {
                    1 -> {
                        val insertIndex = firstAdapter.insertIndex
                        if (insertIndex >= 0 && insertIndex <= activity.pageAdapter().items.size && firstAdapter.count > 0) {
                            val adapter = activity.pageAdapter()
                            val start = firstAdapter.insertIndex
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
                            if (removed.isNotEmpty()) {
                                activity.onPagesChanged()
                                for (item in removed) {
                                    activity.getThumbnailLoader().cancelThumbnail(item)
                                }
                            }
                            activity.updateToolbar()
                        }
                    }
                    2 -> {
                        try {
                            firstAdapter.pages?.let { insertedIndices ->
                                if (insertedIndices.isNotEmpty()) {
                                    val items = ArrayList<BitmapCache>()
                                    var firstInsertIndex = -1
                                    insertedIndices.forEach { index ->
                                        if (index >= 0 && index <= activity.pageAdapter().items.size) {
                                            val newItem = BitmapCache()
                                            newItem.index = index
                                            firstInsertIndex = if (firstInsertIndex == -1) index else minOf(index, firstInsertIndex)
                                            items.add(newItem)
                                            activity.pageAdapter().items.add(index, newItem)
                                        }
                                    }
                                    activity.pageAdapter().updateItemPositions()
                                    if (items.isNotEmpty()) {
                                        activity.getThumbnailLoader().loadThumbnails(items)
                                        activity.pageAdapter().notifyDataSetChanged()
                                    }
                                    activity.onPagesInserted()
                                    if (firstInsertIndex != -1) {
                                        activity.binding.recyclerView.scrollToPosition(firstInsertIndex)
                                    }
                                    activity.updateToolbar()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    3 -> {
                        val oldPosition = firstAdapter.fromIndex
                        val newPosition = firstAdapter.toIndex
                        if (oldPosition >= 0 && oldPosition < activity.pageAdapter().items.size && newPosition >= 0 && newPosition < activity.pageAdapter().items.size && firstAdapter.toIndex != firstAdapter.fromIndex) {
                            activity.pageAdapter().moveItem(firstAdapter.toIndex, firstAdapter.fromIndex)
                            activity.pageAdapter().updateItemPositions()
                            activity.onPagesChanged()
                        }
                    }
                    4, 5 -> {
                        firstAdapter.pages?.let { pages ->
                            if (pages.isNotEmpty()) {
                                pages.forEach { pageIndex ->
                                    if (pageIndex >= 0 && pageIndex < activity.pageAdapter().items.size) {
                                        val item = activity.pageAdapter().getItem(pageIndex)
                                        item?.currentBitmap = null
                                        item?.previousBitmap = null
                                        activity.pageAdapter().notifyItemChanged(pageIndex)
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
                        (payload as PDFPageManagerActivity).pageAdapter().notifyItemChanged(page.index)
                    }
                }
            }
            10 -> {
                val controller = target as PasswordDialogController
                controller.showPasswordDialog()
            }
            11 -> {
                val bean = payload as WordSaveBean
                (target as PrintWord).handleHit(bean, "performRedoOperation")
            }
            12 -> {
                val activity = target as FolderInternalActivity
                if (activity.isAlive()) {
                    val binding = payload as FolderBinding
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.titleView as AppCompatTextView, 1)
                    val titleView = binding.titleView as AppCompatTextView
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, 11, 14, 1, 2)
                    titleView.requestLayout()
                }
            }
            else -> {
                val activity = target as FolderInternalActivity
                if (activity.isAlive()) {
                    (payload as NoArgFunction).invoke()
                }
            }
        }
    }
}
