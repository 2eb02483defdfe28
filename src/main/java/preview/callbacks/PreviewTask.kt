/*
 * Runs one of twelve deferred jobs selected by caseId, and casts target and argument to the types
 * that job expects; codes above 10 fall into the last branch. Most branches are short UI
 * follow-ups: storing a measured view height on a preview activity, scrolling a colour palette
 * with scrollToCenter, or rebuilding and redrawing a text selection. One branch opens a PDF core
 * for a path and posts a LoadTask back on the activity's handler on every exit. Another reads page
 * details from the core and hands a follow-up to the main executor. The final branch places the
 * signature popup above or below a SignatureImageView.
 */
package preview.callbacks

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import app.binding.TextColorSheetBinding
import app.callbacks4.PageSettingFragment
import app.cache.BitmapCache
import app.comparators.IndexedComparator
import app.data2.ReaderSettings
import app.dialog2.ContentEditDialog
import app.executors.TaskRunner
import app.insets.scrollToCenter
import app.pdf.preview.ColorToolbarController
import app.pdf.tasks.PdfActivity
import app.support.LogUtils2
import app.support.PdfStrings
import app.tasks.DispatchRunnable
import app.tasks.LoadTask
import ads.request.StringDecoder.AdHelpers
import com.inmobi.media.Oj
import com.inmobi.media.gi
import com.inmobi.media.l1_2
import java.util.Collections
import lib.editor.pdfeditor.PDFPageView
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePdfPasswordActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.AddTextColorView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignatureImageView
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeColorBottomSheetView
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

/**
 * caseId picks the branch on each run. target and argument are cast per branch without checks, so
 * a mismatched pair throws ClassCastException when the task runs.
 */
class PreviewTask(val caseId: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        val arg = argument
        val host = target
        var pageView: PDFPageView
        when (caseId) {
            // Stores the measured height of the argument view on the activity. Case 10 does the
            // same for PDFPreviewActivity.
            0 -> {
                val companion = WPSPreviewActivity.Companion
                (host as WPSPreviewActivity).viewHeight = (host as WPSPreviewActivity).measureHeight(arg as View)
                return
            }

            // Cases 1 and 2 only forward their cast target and argument to Oj.a and l1_2.a.
            1 -> {
                Oj.a(host as Intent, arg as Context)
                return
            }

            2 -> {
                l1_2.a(host as l1_2, arg as gi)
                return
            }

            // If the wrapped runnable throws an Exception, the error listener is told first and
            // the exception is then rethrown, so the caller still sees the failure. Throwables
            // that are not Exceptions skip the listener.
            3 -> {
                val runnable = host as Runnable
                try {
                    runnable.run()
                    return
                } catch (e: Exception) {
                    (arg as TaskRunner.ErrorListener).onError(e)
                    throw e
                }
            }

            // The list is cleared before adding, so no rectangles from an earlier selection
            // remain. Sorting with IndexedComparator(2) happens before updateSelectRects, so that
            // call sees the sorted list.
            4 -> {
                val editor = (host as PdfActivity.SelectionCallback).outer
                editor.selectedRects.clear()
                val list = editor.selectedRects
                Collections.addAll(list, *(arg as Array<RectF>))
                Collections.sort(list, IndexedComparator(2))
                editor.updateSelectRects()
                // The page view is invalidated, then the selected rect is scaled, then the
                // selection is refreshed, in that order.
                pageView = editor.view
                pageView.invalidate()
                editor.scaleSelectedRect()
                pageView.refreshSelection()
                return
            }

            // Scrolls the dialog's horizontal colour palette with scrollToCenter toward the
            // argument view, which may be null. Cases 6 and 9 do the same for other palettes.
            5 -> {
                val palette = (host as ContentEditDialog).binding.colorPalette as android.widget.HorizontalScrollView
                scrollToCenter(palette, arg as View?)
                return
            }

            6 -> {
                scrollToCenter(
                    ((host as TextEditorChangeColorBottomSheetView).binding as TextColorSheetBinding).colorPalette,
                    arg as AddTextColorView?
                )
                return
            }

            // Opens the PDF at the argument path and stores the core on the activity. Pages are
            // counted only when the document needs no password.
            7 -> {
                val activity = host as BasePdfPasswordActivity
                val handler = activity.mainHandler
                val path = arg as String
                val filePathKey = BasePdfPasswordActivity.EXTRA_FILE_PATH
                // The inner catches absorb OutOfMemoryError and Exception, so the outer Throwable
                // catch sees only other errors. With the post after the block, LoadTask(activity,
                // 12) is posted to the activity's handler on every exit. Those other errors are
                // rethrown after the post.
                try {
                    try {
                        val core: ZjPDFCore = ZjPDFCore(activity, path)
                        activity.pdfCore = core
                        if (!core.needsPassword()) {
                            val loadedCore = activity.pdfCore
                            if (loadedCore != null) {
                                loadedCore.countPages()
                            }
                        }
                        AdHelpers.decodeString(
                            "FnANbi9pAWVZcxljKGU2c0wg",
                            "wx3MCdt4"
                        )
                        val logTag = LogUtils2.TAG
                        val pdfTag = PdfStrings.TAG
                        val settings = ReaderSettings
                    } catch (e: OutOfMemoryError) {
                        e.message
                        AdHelpers.decodeString(
                            "XnBVbgRpJmVnZRpyIHJeIA==",
                            "ndwqQaqd"
                        )
                        val logTag = LogUtils2.TAG
                        val pdfTag = PdfStrings.TAG
                        val settings = ReaderSettings
                    } catch (e: Exception) {
                        e.message
                        AdHelpers.decodeString(
                            "XnBVbgRpJmVnZRpyIHJeIA==",
                            "BzoagK0a"
                        )
                        val logTag = LogUtils2.TAG
                        val pdfTag = PdfStrings.TAG
                        val settings = ReaderSettings
                    }
                } catch (e: Throwable) {
                    handler.post(LoadTask(activity, 12))
                    throw e
                }
                handler.post(LoadTask(activity, 12))
                return
            }

            // Needs the fragment to be attached to a BasePageManagerActivity with a loaded core;
            // otherwise nothing happens. The index of the BitmapCache argument selects the page
            // whose background colour and size are read, and the core's zoom info is copied too.
            8 -> {
                val companion = PageSettingFragment
                val fragment = host as PageSettingFragment
                val activity = fragment.activity as pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.BasePageManagerActivity?
                if (activity != null) {
                    val core = activity.pdfCore
                    if (core != null) {
                        val page = arg as BitmapCache
                        fragment.pageBackgroundColor = core.getPageBackgroundColor(page.index)
                        fragment.pagePoint = core.getPageSize(page.index)
                        fragment.scale = core.zoomInfo
                        if (fragment.pagePoint != null) {
                            // DispatchRunnable(fragment, 17) goes to the main executor only when a
                            // page size was obtained. A null size leaves the other fields set with
                            // no follow-up.
                            AppExecutors.getInstance().mainExecutor.execute(DispatchRunnable(fragment, 17))
                        }
                    }
                }
                return
            }

            9 -> {
                // Same scrollToCenter step as cases 5 and 6, here on the colour toolbar's scroll
                // view.
                val scroll = (host as ColorToolbarController).binding.addTextColorScroll
                scrollToCenter(scroll, arg as View?)
                return
            }

            10 -> {
                val executor = PDFPreviewActivity.EXECUTOR
                (host as PDFPreviewActivity).viewHeight = (host as PDFPreviewActivity).measureHeight(arg as View)
                return
            }

            else -> {
                val executor = PDFPreviewActivity.EXECUTOR
                // Nothing is placed once the activity is finishing or destroyed, or when the
                // signature view is not attached to a window.
                if (!(host as PDFPreviewActivity).isFinishing && !host.isDestroyed) {
                    val view = arg as SignatureImageView
                    if (view.isAttachedToWindow()) {
                        // getExternalRect supplies the rectangle, which is compared below with
                        // on-screen bar positions. A null result makes the assertion throw.
                        val point = view.getExternalRect()!!
                        val loc = IntArray(2)
                        // With no top bar, loc stays [0, 0], so minTop is just the dp_56 size.
                        if (host.topBar != null) host.topBar!!.getLocationOnScreen(loc)
                        // Horizontal offset that centres the popup on a point: half its measured
                        // width to the left; the vertical offset is its full height, so placing at
                        // top + offsetY puts the popup's bottom edge on the view's top.
                        val offsetX = -host.popupView!!.getMeasuredWidth() / 2
                        val offsetY = -host.popupView!!.getMeasuredHeight()
                        val topBarY = loc[1]
                        // minTop is the smallest y the popup may start at: the top bar's screen y
                        // plus dp_56. For example, a bar at y 60 with dp_56 as 147 px gives 207.
                        val minTop = host.resources.getDimensionPixelSize(R.dimen.dp_56) + topBarY
                        // The popup is placed only when the rectangle's bottom is at or below
                        // minTop and it overlaps the screen width; a rectangle wholly above that
                        // line or off either side shows nothing.
                        if (point.bottom >= minTop && point.right >= 0 && point.left <= host.resources.displayMetrics.widthPixels) {
                            val loc1 = IntArray(2)
                            // With no bottom bar, loc1 stays [0, 0], so the next test passes only
                            // for a top of 0 or less.
                            if (host.bottomBar != null) host.bottomBar!!.getLocationOnScreen(loc1)
                            // A rectangle whose top is below the bottom bar's y gets no popup.
                            if (point.top <= loc1[1]) {
                                // This is the room-above test. With popup height 100 and top 400,
                                // top + offsetY is 300, which is at least minTop 207, so the popup
                                // goes above with the down arrow. For x, width 200 with left 100
                                // and right 300 gives -100 + 200 = 100.
                                if (point.top + offsetY >= minTop) {
                                    if (host.arrowDownView != null) {
                                        host.arrowDownView!!.setVisibility(View.VISIBLE)
                                    }
                                    if (host.arrowUpView != null) {
                                        host.arrowUpView!!.setVisibility(View.GONE)
                                    }
                                    // In this branch top + offsetY is already at least minTop, so
                                    // max returns it unchanged.
                                    val max = Math.max((point.top + offsetY), minTop)
                                    // When tryMovePopup returns true, the method returns without
                                    // calling showAtLocation. It receives the popup's measured
                                    // height, or 0 when there is no popup view.
                                    if (host.tryMovePopup(max, if (host.popupView != null) host.popupView!!.getMeasuredHeight() else 0)) return
                                    host.popupWindow.showAtLocation(
                                        view,
                                        Gravity.NO_GRAVITY,
                                        offsetX + ((point.left + point.right) / 2),
                                        max
                                    )
                                    return
                                }
                                // With no room above, the popup goes below only if the rectangle's
                                // bottom plus dp_40 is at or above the bottom bar's y; otherwise
                                // the clamped above placement at the end is used.
                                val loc2 = IntArray(2)
                                if (host.bottomBar != null) host.bottomBar!!.getLocationOnScreen(loc2)
                                if (point.bottom + host.resources.getDimensionPixelOffset(R.dimen.dp_40) <= loc2[1]) {
                                    // A visible landscape bar that would overlap the popup below
                                    // forces it back above.
                                    if (host.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && host.landscapeBar != null && host.landscapeBar!!.getVisibility() == View.VISIBLE) {
                                        val loc3 = IntArray(2)
                                        host.landscapeBar!!.getLocationOnScreen(loc3)
                                        // If the landscape bar starts above point.bottom plus the
                                        // popup height, a popup placed below would overlap it, so
                                        // the popup goes above instead, clamped to minTop.
                                        if (loc3[1] < point.bottom + host.popupView!!.getMeasuredHeight()) {
                                            if (host.arrowDownView != null) {
                                                host.arrowDownView!!.setVisibility(View.VISIBLE)
                                            }
                                            if (host.arrowUpView != null) {
                                                host.arrowUpView!!.setVisibility(View.GONE)
                                            }
                                            val max = Math.max((point.top + offsetY), minTop)
                                            if (host.tryMovePopup(max, if (host.popupView != null) host.popupView!!.getMeasuredHeight() else 0)) return
                                            host.popupWindow.showAtLocation(
                                                view,
                                                Gravity.NO_GRAVITY,
                                                offsetX + ((point.left + point.right) / 2),
                                                max
                                            )
                                            return
                                        }
                                    }
                                    // A bottom sheet that is showing or visible gets the same
                                    // overlap test as the landscape bar.
                                    if (host.bottomSheetView != null && (host.bottomSheetView!!.isShowing() || host.bottomSheetView!!.getVisibility() == View.VISIBLE)) {
                                        val loc3 = IntArray(2)
                                        host.bottomSheetView!!.getLocationOnScreen(loc3)
                                        if (loc3[1] < point.bottom + host.popupView!!.getMeasuredHeight()) {
                                            if (host.arrowDownView != null) {
                                                host.arrowDownView!!.setVisibility(View.VISIBLE)
                                            }
                                            if (host.arrowUpView != null) {
                                                host.arrowUpView!!.setVisibility(View.GONE)
                                            }
                                            val max = Math.max((point.top + offsetY), minTop)
                                            if (host.tryMovePopup(max, if (host.popupView != null) host.popupView!!.getMeasuredHeight() else 0)) return
                                            host.popupWindow.showAtLocation(
                                                view,
                                                Gravity.NO_GRAVITY,
                                                offsetX + ((point.left + point.right) / 2),
                                                max
                                            )
                                            return
                                        }
                                    }
                                    // Nothing overlaps, so the popup's top sits at point.bottom
                                    // and the up arrow is shown.
                                    if (host.arrowUpView != null) {
                                        host.arrowUpView!!.setVisibility(View.VISIBLE)
                                    }
                                    if (host.arrowDownView != null) {
                                        host.arrowDownView!!.setVisibility(View.GONE)
                                    }
                                    if (host.tryMovePopup(
                                            point.bottom,
                                            if (host.popupView != null) host.popupView!!.getMeasuredHeight() else 0
                                        )
                                    ) return
                                    host.popupWindow.showAtLocation(
                                        view,
                                        Gravity.NO_GRAVITY,
                                        offsetX + ((point.left + point.right) / 2),
                                        point.bottom
                                    )
                                    return
                                }
                                // This is the fallback when the rectangle is too low for the below
                                // slot. The popup goes above, and max clamps y to minTop; for
                                // example, top + offsetY of 150 with minTop 207 gives 207.
                                if (host.arrowDownView != null) {
                                    host.arrowDownView!!.setVisibility(View.VISIBLE)
                                }
                                if (host.arrowUpView != null) {
                                    host.arrowUpView!!.setVisibility(View.GONE)
                                }
                                val max = Math.max((point.top + offsetY), minTop)
                                if (host.tryMovePopup(max, if (host.popupView != null) host.popupView!!.getMeasuredHeight() else 0)) return
                                host.popupWindow.showAtLocation(
                                    view,
                                    Gravity.NO_GRAVITY,
                                    offsetX + ((point.left + point.right) / 2),
                                    max
                                )
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
