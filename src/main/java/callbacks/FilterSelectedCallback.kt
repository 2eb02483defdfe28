package callbacks

import app.adjust.FilterAdapter
import filter.FilterEffect
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

/** Told by the image-adjust screen's filter bar which filter was tapped; the screen applies it. */
class FilterSelectedCallback(private val activity: ImageAdjustActivity) {
    fun onFilterSelected(adapter: FilterAdapter, effect: FilterEffect) {
        activity.applyFilter(adapter, effect, activity.applyAllBinding)
    }
}
