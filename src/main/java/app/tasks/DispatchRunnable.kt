package app.tasks

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.filewatch.FileScanner
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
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
import android.app.Dialog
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
                ) if (activity.progressPercent >= 90)
                    activity.progressFormat = activity.progressFormats[2]
                else
                    activity.progressFormat = activity.progressFormats[1]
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
                    if (dialogBinding?.rootView != null
                        && dialogBinding.rootView.isAttachedToWindow
                    ) {
                        dialogBinding.rootView.requestLayout()
                    }
                }
            }
            9 -> (target as Dialog).dismiss()
            10 -> (target as UndoSnackBar).dismiss()
            11 -> (target as ToolsFragment).let { fragment ->
                if (!fragment.isRemoving && fragment.isAdded) {
                    fragment.isOverlayShown = false
                    try {
                        val firstHolder =
                            fragment.toolsRecyclerView!!.findViewHolderForAdapterPosition(
                                6)
                        val secondHolder =
                            fragment.toolsRecyclerView!!.findViewHolderForAdapterPosition(
                                7)
                        if (firstHolder != null && secondHolder != null) {
                            val ctx = fragment.requireContext()
                            val rect1 =
                                ToolsFragment.getViewScreenBounds(firstHolder.itemView)!!
                            val rect2 =
                                ToolsFragment.getViewScreenBounds(secondHolder.itemView)!!
                            rect1.union(rect2)
                            rect1.top -= with(ViewUtils) { ctx.dpToPx(6f) }
                            val decor = fragment.fragmentView!!.rootView
                                .findViewById<ViewGroup>(
                                    android.R.id.content)
                            fragment.highlightOverlay = HighlightOverlayView(ctx)
                            val rects = ArrayList<RectF>()
                            rects.add(RectF(rect1))
                            fragment.highlightOverlay!!.setHighlightRects(rects)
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
                                rect1.bottom + with(ViewUtils) { ctx.dpToPx(15f) }
                            decor.addView(fragment.overlayView, params)
                            fragment.startPulseAnimation(fragment.overlayView!!)
                            fragment.highlightOverlay!!.setOnClickListener(
                                ViewClickHandler(
                                    fragment,
                                    21))
                            fragment.isOverlayShown = true
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        LogUtils2.logTagged(ToolsFragment.TAG,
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
            // app.anim.RunnableDispatcher kind 17's step (that class is not built), inline: the
            // file's record is marked and saved
            16 -> AppExecutors.getInstance().mainExecutor.postDelayed({
                FileScanner.instance.findByPath(target as String?)?.let {
                    it.status = 1; it.updateTime = System.currentTimeMillis()
                    FileScanner.instance.saveFileAsync(ReaderApplication.getAppContext(), it)
                } }, 200)
            17 -> {
                (target as PageSettingFragment).let {
                    if (it.isAdded && !it.isRemoving) {
                        it.updatePageSizeText()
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
                if (activity.editMode) activity.exitEditMode()
                else PDFPreviewActivity.setToolbarVisible(activity, true)
            }
            20 -> {
                val decryptAndCopyExecutor = target as DecryptAndCopyExecutor
                decryptAndCopyExecutor.callback.onSuccess(decryptAndCopyExecutor.result!!)
            }
            else -> (target as PrintWord).let {
                if (it.isViewAttached()) {
                    val pageModel = it.pageList.currentPageView
                    if (pageModel != null && pageModel.isActive()) it.setFocusLocation(false)
                }
            }
        }
    }

}
