package adjust.preview

import android.content.Context
import app.pagestate.ImageItem
import kotlinx.coroutines.launch
import pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView

/**
 * The crop frame of a page on [ImageAdjustCropViewHolder] was dragged: the page's working corners
 * follow the frame (as the holder's apply step reads them) and the holder makes the cropped
 * picture again ([ImageAdjustCropViewHolder.prepareBitmap]).
 */
class ImageBindListener(
    private val item: ImageItem,
    private val holder: ImageAdjustCropViewHolder,
    private val context: Context,
) : CropImageView.OnCropPointChangeListener {
    override fun onCropPointChanged(points: List<Float>) {
        item.adjustImageConfig.pageScales = points
        holder.scope.launch { holder.prepareBitmap(context, item) }
    }
}
