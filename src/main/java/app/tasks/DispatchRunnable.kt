package app.tasks

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.anim.RunnableDispatcher
import app.binding.InputPwdDialogBinding
import app.callbacks2.WindowLayoutParamsCompat
import app.callbacks4.PageSettingFragment
import app.ixmeren.ViewClickHandler
import ads.request.StringDecoder
import app.dialog2.PasswordInputPopup
import app.insets.isActivityDead
import app.pdf.actions.ActionArgs
import app.pdf.preview.ObjectResultCallback
import app.pdf.tasks.OverlayResetTask
import app.pdfviewer.ViewUtils
import app.split2.SplitPreviewFragment
import app.split2.ToolsFragment
import app.support.LogUtils2
import app.task2.UndoSnackBar
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.camera.widget.CameraView
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptAndCopyExecutor
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.HighlightOverlayView
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import lib.editor.pdfeditor.PDFPageView
import lib.editor.pdfeditor.ReaderView
import ui.popup.DismissiblePopup
import com.google.android.spw.wp.control.PrintWord
import com.inmobi.media.a2_2
import com.inmobi.media.li
import com.inmobi.media.na_2

class DispatchRunnable(
    val target: Any?,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as ActionArgs).let { args ->
                args.activity.mainHandler.post(WindowLayoutParamsCompat(
                    3,
                    args,
                    args.name,
                    args.extra,
                    args.callback))
            }
            1 -> {
                val activity = target as PdfReaderHomeActivity
                if (activity.isAlive()
                    && activity.progressDialog != null
                    && activity.progressDialog!!.isShowing
                ) if (activity.progress >= 90)
                    activity.currentStage = activity.stages!![2]
                else
                    activity.currentStage = activity.stages!![1]
            }
            2 -> {
                val wpsPreviewActivity = target as WPSPreviewActivity
                if (wpsPreviewActivity.isAlive()) {
                    WPSPreviewActivity.loadDocument(wpsPreviewActivity)
                }
            }
            3 -> a2_2.f(target as a2_2)
            4 -> li.a(target as li)
            5 -> na_2.c(target as na_2)
            6 -> (target as PDFPageView).refresh()
            7 -> {
                val resetTask = target as OverlayResetTask
                resetTask.host.highlightItems = null
                resetTask.host.canvasView.invalidate()
            }
            8 -> (target as PasswordInputPopup).let {
                if (it.isShowing && it.isKeyboardVisible) {
                    val dialogBinding =
                        it.binding as InputPwdDialogBinding?
                    if (dialogBinding?.rootScrollView != null
                        && dialogBinding.rootScrollView!!.isAttachedToWindow
                    ) {
                        dialogBinding.rootScrollView!!.requestLayout()
                    }
                }
            }
            9 -> (target as DismissiblePopup).dismiss()
            10 -> (target as UndoSnackBar).dismiss()
            11 -> (target as ToolsFragment).let { fragment ->
                if (!fragment.C && fragment.C()) {
                    fragment.isOverlayShown = false
                    try {
                        val item6 =
                            fragment.toolsRecyclerView.I(
                                6)
                        val item7 =
                            fragment.toolsRecyclerView.I(
                                7)
                        if (item6 != null && item7 != null) {
                            val ctx = fragment.p()
                            val rect1 =
                                ToolsFragment.getViewScreenBounds(item6.itemView)
                            val rect2 =
                                ToolsFragment.getViewScreenBounds(item7.itemView)
                            rect1.union(rect2)
                            rect1.top -= ViewUtils.dpToPx(ctx, 6f)
                            val decor = fragment.fragmentView.rootView
                                .findViewById<ViewGroup>(
                                    android.R.id.content)
                            fragment.highlightOverlay = HighlightOverlayView(ctx)
                            val rects = ArrayList<RectF>()
                            rects.add(RectF(rect1))
                            fragment.highlightOverlay.setHighlightRects(rects)
                            decor.addView(fragment.highlightOverlay,
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                ))
                            fragment.overlayView =
                                LayoutInflater.from(ctx)
                                    .inflate(
                                        R.layout.layout_tools_edit_annot_guide,
                                        null)
                            val params = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            params.topMargin =
                                rect1.bottom + ViewUtils.dpToPx(ctx, 15f)
                            decor.addView(fragment.overlayView, params)
                            fragment.startHighlightPulse(fragment.overlayView!!)
                            fragment.highlightOverlay.setOnClickListener(
                                ViewClickHandler(
                                    fragment,
                                    21))
                            fragment.isOverlayShown = true
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        LogUtils2.logTagged(ToolsFragment.logTag,
                            StringDecoder.decode("", "") + exception.message)
                    }
                }
            }
            12 -> {
                (target as SplitPreviewFragment).refreshPanel(0, 40)
            }
            13 -> (target as CameraView).let {
                if (it.coverView.isAttachedToWindow) {
                    it.coverView.visibility = View.INVISIBLE
                }
            }
            14 -> (target as FormatPanelView).let {
                if (it.isAttachedToWindow) {
                    it.binding.scrollView.scrollTo(it.binding.selectedView.left, 0)
                }
            }
            15 -> {
                if (!isActivityDead(target as BasePdfPasswordActivity)) {
                    target.onDocumentOpenFailed()
                }
            }
            16 -> AppExecutors.getInstance().mainExecutor.postDelayed(
                RunnableDispatcher(target as String?, 17),
                200)
            17 -> {
                (target as PageSettingFragment).let {
                    if (it.C() && !it.C) {
                        it.updateSizeLabel()
                    }
                }
            }
            18 -> (target as PDFPreviewActivity.PreviewCallback).activity.let { activity ->
                val currentPage = activity.readerView.getDisplayedViewIndex()
                if (!ReaderView.isPagingMode
                    || currentPage <= 0
                    || currentPage >= activity.readerView.pageCount - 1
                ) {
                    if (currentPage < activity.readerView.pageCount - 1) activity.readerView.scrollToPage(
                        currentPage,
                        true)
                    else activity.readerView.scrollToPage(activity.readerView.pageCount,
                        true)
                } else {
                    activity.readerView.scrollToPage(currentPage, true)
                }
                activity.readerView.requestLayout()
            }
            19 -> {
                val activity = (target as ObjectResultCallback).activity
                if (activity.isEditMode) activity.exitEditMode()
                else activity.showDefaultBars()
            }
            20 -> {
                val decryptAndCopyExecutor = target as DecryptAndCopyExecutor
                decryptAndCopyExecutor.listener.onComplete(decryptAndCopyExecutor.result)
            }
            else -> (target as PrintWord).let {
                if (it.isViewAttached()) {
                    val pageModel = it.pageList.currentPage
                    if (pageModel != null && pageModel.isActive()) it.setFocusLocation(false)
                }
            }
        }
    }

}
