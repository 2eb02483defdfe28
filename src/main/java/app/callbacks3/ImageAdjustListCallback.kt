package app.callbacks3

import androidx.recyclerview.widget.AsyncListDiffer
import app.adjust.AdjustType
import app.pagestate.ImageItem
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

class ImageAdjustListCallback(
    @JvmField val activity: ImageAdjustActivity
) : AsyncListDiffer.ListListener<ImageItem> {

    override fun onCurrentListChanged(oldList: List<ImageItem>, newList: List<ImageItem>) {
        ImageAdjustActivity.Companion
        // When the list grew, use the add item's old index; otherwise the index before it, capped by the current position
        val position = if (newList.size >= oldList.size) {
            val result = oldList.indexOfFirst { it.adjustType == AdjustType.ADD }
            result
        } else {
            val selected = activity.currentPosition
            val index = newList.indexOfFirst { it.adjustType == AdjustType.ADD }
            val adjustIndex = index - 1
            Math.min(selected, adjustIndex)
        }
        // Posted so the position is applied after the list change is laid out.
        activity.requireBinding().imageList.post(ImageAdjustRunnable(position, 0, activity))
    }
}
