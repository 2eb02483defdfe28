/*
 * Runs one of two jobs on a preview activity. Mode 0 fits the edit panel to the keyboard: it reads
 * the bottom values of barInsets and imeInsets and remembers the bar value in lastBarBottom. It
 * then either shifts the panel, when panelState is 2, or resizes the bottom spacer and posts a
 * follow-up PreviewViewTask. Any other mode refreshes and redraws the active page views of the
 * reader.
 */
package app.pdf.preview

import android.os.Build
import android.view.View

import java.util.WeakHashMap

import insets.isActivityDead
import lib.editor.pdfeditor.PDFReaderView
import lib.editor.pdfeditor.PdfPageView
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class PreviewUpdateTask(
    private val activity: PDFPreviewActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val service = PDFPreviewActivity.EXECUTOR
                // Mode 0 does nothing for a dead activity, while a dialog is showing or without a
                // window.
                if (isActivityDead(activity)) return
                val dialog = activity.shownDialog
                if (dialog != null && dialog.isShowing) return
                val window = activity.window ?: return
                val decorView = window.decorView
                val viewMap: WeakHashMap<View, X.X_2> = X.S_2.a
                // A null result for the decor view ends the run.
                val rootInsets = X.S_2.e_2.a(decorView) ?: return
                val view = activity.readerView
                // Only the Editor mode of the reader is adjusted.
                if (view == null || view.mode != PDFReaderView.Mode.Editor) return
                val impl = rootInsets.a
                val barInsets =
                    impl.f(7)
                val imeInsets =
                    impl.f(8)
                val navVisible = impl.o(2)
                var barBottom = barInsets.d
                // The bar's bottom is remembered only while navVisible is true. A zero or negative
                // reading later falls back to that value, floored at 0: remembered 48 and current
                // 0 give 48.
                if (navVisible) {
                    activity.lastBarBottom = barBottom
                }
                if (barBottom <= 0) {
                    barBottom = Math.max(
                        activity.lastBarBottom,
                        0
                    )
                }
                // Bars are ignored only in edge-to-edge mode on SDK 35 or later, or below 30;
                // then, or when navVisible is false, the inset is 0.
                val ignoreBars = if (activity.edgeToEdge) {
                    Build.VERSION.SDK_INT.let { it >= 35 || it < 30 }
                } else {
                    false
                }
                var bottomInset = if (ignoreBars || !navVisible) {
                    0
                } else {
                    barBottom
                }
                // Nothing changes until the edit panel is attached and the panel, spacer and
                // toolbar all exist.
                if (!activity.editPanelAttached) return
                if (activity.editPanel == null || activity.bottomSpacer == null || activity.bottomToolbar == null) return
                // Fall back to the last known or estimated inset while the keyboard is shown.
                if (!ignoreBars && imeInsets.d > 0 && bottomInset == 0) {
                    val lastBottom = activity.lastBarBottom
                    if (lastBottom > 0) {
                        bottomInset = lastBottom
                    } else if (lastBottom < 0 && !navVisible) {
                        val sdk = Build.VERSION.SDK_INT
                        if (sdk >= 30 && sdk < 35) {
                            bottomInset = PDFPreviewActivity.estimateImeHeight(activity)
                        }
                    }
                }
                // In panel state 2 the spacer is left alone and only the offset moves. Example:
                // imeInsets.d 900 and inset 40 give 860.
                if (activity.panelState == 2) {
                    activity.panelOffset = imeInsets.d - bottomInset
                    activity.updatePanelOffset()
                    return
                }
                val imeBottom = imeInsets.d
                var targetHeight = activity.minSpacerHeight
                // IME 900, bar inset 40, toolbar 120 give a spacer height of 740; with the
                // resulting height at or below the minimum, the minimum is kept.
                val keyboardHeight = imeBottom - bottomInset - activity.bottomToolbar.measuredHeight
                if (keyboardHeight > targetHeight) {
                    targetHeight = keyboardHeight
                }
                // The spacer is resized only when its height differs, and the follow-up task is
                // posted after that layout request. Once the height matches, a run changes
                // nothing.
                if (targetHeight != activity.bottomSpacer.height) {
                    val spacer = activity.bottomSpacer
                    val layoutParams = spacer.layoutParams
                    if (layoutParams == null) {
                        throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    }
                    layoutParams.height = targetHeight
                    spacer.layoutParams = layoutParams
                    activity.bottomSpacer.post(PreviewViewTask(activity, 2))
                    return
                }
            }
            else -> {
                // Only active entries whose view is a PdfPageView are refreshed and then redrawn;
                // all others are skipped.
                val view = activity.readerView
                if (view != null) {
                    for (entry in view.childViews.entries) {
                        if (entry.key.active) {
                            val value = entry.value as? PdfPageView
                            if (value != null) {
                                value.refresh()
                                value.redraw()
                            }
                        }
                    }
                }
            }
        }
    }
}
