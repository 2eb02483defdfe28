package adjust.preview

import app.pagestate.ImageItem
import pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView

/** The close icon of a filter-mode page: the page is taken out of the list. */
class ProductDetailsCallback(
    private val holder: ImageAdjustFilterViewHolder,
    private val item: ImageItem
) : CropImageView.OnCloseIconClickListener {
    override fun onConfirm() {
        holder.callback.deleteItem(item)
    }
}
