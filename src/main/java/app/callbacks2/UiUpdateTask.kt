package app.callbacks2

import ads.request.StringDecoder
import android.graphics.RectF
import android.util.Pair
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics2.TrackingHelper
import app.callbacks3.UiTaskRunner
import app.dialog2.EditNoteRestoreDialog
import app.insets.isActivityAlive
import app.repository.PageRepository
import app.pageformat.PageColor
import app.pageformat.PageSize
import app.pdf.tasks.PageTextEditor
import app.history.PageManagerAction as PageAction
import app.pdfviewer.ViewUtils
import app.runner.Config
import app.runner.Defaults as LifecycleOwnerRef
import app.runner.PeriodId
import app.sorting.SortComparator
import app.support.LocaleUtils
import java.util.Collections
import java.util.Locale
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

class UiUpdateTask(val mode: Int, val target: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val host = (target as SourceRegistry.Holder).outer.host
                val pair = arg1 as Pair<*, *>
                host.notifyEvent(pair.first as Int?, pair.second as PeriodId.Id?, arg2 as Config?, arg3 as LifecycleOwnerRef?)
            }
            1 -> {
                val editor = target as PageTextEditor
                editor.selectedRects.also {
                    it.clear()
                    @Suppress("UNCHECKED_CAST") Collections.addAll(it, *(arg1 as Array<RectF>))
                    Collections.sort(it, app.comparators.IndexedComparator(1))
                }
                val startRect = arg2 as RectF?
                if (startRect != null) {
                    editor.selectStartRect.set(startRect)
                    editor.selectLeftRect.setEmpty()
                }
                val endRect = arg3 as RectF?
                if (endRect != null) {
                    editor.selectEndRect.set(endRect)
                    editor.selectRightRect.setEmpty()
                }
                editor.updateSelectRects()
                editor.view.invalidate()
                // The selection is reported once it is redrawn (PdfActivity's step after a selection change).
                editor.notifySelection()
            }
            2 -> {
                val dialog = target as EditNoteRestoreDialog
                if (dialog.isShowing) {
                    val view = arg1 as TextView
                    if (view.isAttachedToWindow) {
                        val lineCount = view.lineCount
                        val textView2 = arg2 as TextView
                        if (lineCount > 1 || textView2.lineCount > 1) {
                            if (textView2.lineCount > 1 && LocaleUtils.useShortText(dialog.context)) {
                                textView2.text = dialog.compactText
                            }
                            val margin = ViewUtils.run { dialog.context.dpToPx(20f) }
                            val space = ViewUtils.run { dialog.context.dpToPx(13f) }
                            val padding = ViewUtils.run { dialog.context.dpToPx(56f) }
                            val container = arg3 as LinearLayout
                            val param = container.layoutParams.let {
                                if (it is ViewGroup.MarginLayoutParams) it else null
                            }
                            param?.let {
                                it.marginStart = margin
                                it.marginEnd = margin
                                it.height = padding
                                container.setLayoutParams(it)
                            }
                            val param2 = textView2.layoutParams.let {
                                if (it is LinearLayout.LayoutParams) it else null
                            }
                            param2?.let {
                                it.marginStart = space
                                textView2.setLayoutParams(it)
                            }
                        }
                    }
                }
            }
            else -> {
                val activity: BasePageManagerActivity? = arg2 as PDFPageManagerActivity?
                val imagesLive = arg3 as ArrayList<*>?
                val imageList: List<*>
                val defaultSize: PageSize
                try {
                    val paths = PageRepository.selectionData.value as ArrayList<*>?
                    imageList = if (paths != null) paths.toList() else emptyList<Any?>()
                    defaultSize = PageSize.c
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val pageSize = target as PageSize?
                val sizeName: String
                val defaultColor: PageColor
                try {
                    sizeName = if (pageSize == defaultSize) StringDecoder.decode("", "") else pageSize!!.name.lowercase(Locale.ENGLISH)
                    defaultColor = PageColor.d
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val pageColor = arg1 as PageColor?
                try {
                    val colorName = if (pageColor == defaultColor) StringDecoder.decode("", "") else pageColor!!.ordinal.toString()
                    val pdfCore = activity!!.pdfCore
                    if (pdfCore != null) {
                        val action = PageAction()
                        action.type = 5
                        @Suppress("UNCHECKED_CAST")
                        action.pages = imagesLive as List<Int>?
                        pdfCore.addPageManagerAction(action)
                    }
                    if (isActivityAlive(activity)) {
                        TrackingHelper.logInternal(
                            ReaderApplication.getAppContext(),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            sizeName + StringDecoder.decode("", "") + colorName
                        )
                        activity.handler.post(UiTaskRunner(9, imageList, activity))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }
    }
}
