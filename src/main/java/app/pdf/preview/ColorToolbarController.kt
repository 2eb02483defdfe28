/*
 * Drives the colour swatch row and the text size seekbar of the preview binding. bindListeners
 * must run first: it wires each swatch, the seekbar and the size buttons, then selects value 0 and
 * scrolls to it. updateSelection restyles every swatch by comparing its mapped value with the
 * chosen one and records the match in selectedView, which scrollToSelected then reads.
 * onColorClick maps a tapped swatch's id to its value, selects it and hands it to the activity
 * reached through callback.
 */
package app.pdf.preview

import android.view.View
import android.view.ViewGroup

import app.adjust.ValueProvider
import app.binding.PreviewBinding
import pdf.convert.handlers.ResourceListProvider
import app.dialogs.ClickHandler
import app.insets.scrollToCenter
import app.insets.setMargins2
import preview.callbacks.PreviewTask
import app.ui.handler.MultiCallback
import app.util.ReaderDelegate
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

import java.util.LinkedHashMap

class ColorToolbarController(
    activity: PDFPreviewActivity,
    @JvmField val binding: PreviewBinding
) {


    /**
     * Keys are swatch view ids looked up inside paintColor; values are what updateSelection
     * compares with its index and what onColorClick stores as the colour. Iteration follows
     * LinkedHashMap insertion order.
     */
    @JvmField val viewIdMap = lazy(ValueProvider((6)))

    @JvmField val indexMap = lazy(ResourceListProvider((3)))

    /**
     * Selected swatches get the dp_3 width and the rest the dp_1 width, both applied through
     * setMargins2 to the swatch's first child.
     */
    @JvmField val normalStrokeWidth = activity.resources.getDimensionPixelSize(R.dimen.dp_1)

    @JvmField val selectedStrokeWidth = activity.resources.getDimensionPixelSize(R.dimen.dp_3)
    /**
     * onColorClick reads target from this; while it is null, taps still restyle swatches but store
     * nothing.
     */
    @JvmField var callback: MultiCallback? = null
    // As app.dispatch.ActionRunnable kind 13: the size label (previewView there, addTextSizeTv here) hides.
    @JvmField val layoutListener = Runnable {
        if (binding.addTextSizeTv.isAttachedToWindow) binding.addTextSizeTv.visibility = View.GONE
    }
    /**
     * Holds the last swatch matched by updateSelection; it keeps its old view when no value
     * matches.
     */
    @JvmField var selectedView: View? = null

    fun selectIndex(index: Int) {
        updateSelection(index, false)
    }

    fun setProgress(index: Int, flag: Boolean) {
        binding.addTextSeekbar.setProgress(index, flag, false)
    }

    /**
     * Every swatch is restyled, not only the old and new choice. If several ids map to the same
     * value, all are marked and selectedView ends as the last in map order.
     */
    fun updateSelection(index: Int, animate: Boolean) {
        val iterator = (viewIdMap.value as LinkedHashMap<Int, Int>).entries.iterator()
        val preview = binding
        while (true) {
            val hasNext = iterator.hasNext()
            if (!hasNext) {
                break
            }
            val entry = iterator.next()
            val view = preview.paintColor.findViewById<View>(entry.key)
            if (entry.value == index) {
                selectedView = view
                setMargins2(
                    selectedStrokeWidth,
                    (view as? ViewGroup)?.getChildAt(0)
                )
                view.setBackgroundResource(R.drawable.bg_color_select)
            } else {
                val group = view as? ViewGroup
                setMargins2(
                    normalStrokeWidth,
                    group?.getChildAt(0)
                )
                view.setBackgroundResource(R.drawable.bg_color_no_select)
            }
        }
        // With animate, bounds changes inside addTextColorScroll run as a 200 ms ChangeBounds
        // transition.
        if (animate) {
            val transition = androidx.transition.TransitionSet()
            transition.setDuration(200L)
            transition.addTransition(androidx.transition.ChangeBounds())
            androidx.transition.TransitionManager.beginDelayedTransition(preview.addTextColorScroll, transition)
        }
    }

    fun bindListeners() {
        binding.run {
            val swatches = paintColor
            val childCount = swatches.childCount
            for (i in 0 until childCount) {
                // Every direct child gets the click; a child whose id is missing from viewIdMap is
                // ignored by onColorClick.
                swatches.getChildAt(i).setOnClickListener { onColorClick(it) }
            }
            addTextSeekbar.listener = ReaderDelegate(this@ColorToolbarController)
            // One size down.
            addTextZoomInImg.setOnClickListener { if (addTextSeekbar.progress > addTextSeekbar.min) addTextSeekbar.setProgress(addTextSeekbar.progress - 1, true, true) }
            addTextZoomOutImg.setOnClickListener(ClickHandler(this@ColorToolbarController, (21)))

            // This must precede scrollToSelected, which scrolls only if selectedView was set here.
            updateSelection(0, false)
            scrollToSelected()
        }
    }

    fun scrollToSelected() {
        val view = selectedView
        if (view != null) {
            // A left of 0 is taken as not yet laid out, so the scroll is posted to the view for a
            // later frame; a swatch truly at left 0 also takes that path.
            if (view.left > 0) {
                scrollToCenter(binding.addTextColorScroll, view)
            } else {
                view.post(PreviewTask((9), this, view))
            }
        }
    }

    fun setCallback(callback: MultiCallback?) {
        this.callback = callback
    }

    /** A colour tapped: it is selected, kept as the added text's colour and given to the text edited. */
    fun onColorClick(view: View) {
        // A tapped view whose id is not in the map returns here before any change.
        val color = (viewIdMap.value as LinkedHashMap<Int, Int>)[view.id] ?: return
        updateSelection(color, true)
        // Without an activity target, the swatch stays marked but the colour is neither saved nor
        // applied.
        val activity = callback?.target as? PDFPreviewActivity ?: return
        app.model2.PreviewSettings.getInstance(activity).color = color
        // The text colour is pushed to the reader only while a page is being edited.
        if (activity.pdfCore?.curEditPDFPageView != null) activity.readerView?.setEditTextColor(color)
    }
}
