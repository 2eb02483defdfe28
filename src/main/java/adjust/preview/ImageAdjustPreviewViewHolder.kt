/*
 * Binds one page preview in the image adjust list. If a cached bitmap exists it is shown at once;
 * otherwise a progress bar shows while the bitmap is loaded, filtered and cached in the lifecycle
 * coroutine scope. The image view's tag holds the bound item's id, so a late load can check
 * whether the holder still shows that item. Applying with APPLY records the crop points into the
 * item's config and saves the current bitmap. Any other filter, or no bitmap yet, falls back to
 * reset.
 */
package adjust.preview

import bindings.ImageAdjustPreviewBinding
import app.render.util.AdjustImageHelper
import app.adjust.AdjustListener
import app.adjust.FilterCallback
import app.pagestate.ImageItem
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

class ImageAdjustPreviewViewHolder(
    private val viewScope: LifecycleCoroutineScope,
    private val binding: ImageAdjustPreviewBinding,
    private val listener: ImageAdjustActivity.PreviewListener
) : RecyclerView.ViewHolder(binding.root), AdjustListener {
    companion object {
        const val VIEW_TYPE = 0
        /**
         * Inflates the preview layout without attaching it to parent, because RecyclerView
         * attaches holders itself.
         */
        fun create(
            viewScope: LifecycleCoroutineScope,
            parent: ViewGroup,
            listener: ImageAdjustActivity.PreviewListener
        ): ImageAdjustPreviewViewHolder {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_image_adjust_preview, parent, false)
            val binding = ImageAdjustPreviewBinding.bind(root)
            return ImageAdjustPreviewViewHolder(
                viewScope = viewScope,
                binding = binding,
                listener = listener
            )
        }
    }

    override fun apply(item: ImageItem, filter: FilterCallback) {
        if (filter == FilterCallback.APPLY) {
            val bitmap = binding.previewIv.bitmap
            // With nothing loaded yet there are no crop points to record, so the holder just
            // rebinds.
            if (bitmap == null) {
                reset(item)
                return
            }
            // The crop overlay is hidden before the crop points are read and the bitmap is saved.
            binding.previewIv.setShowCropOverlay(false)
            item.imageConfig.apply {
                pageWidth = pageHeight
                pageScales = binding.previewIv.cropPointsOnPercent
                this@ImageAdjustPreviewViewHolder.binding.previewIv.bitmap?.let {
                    AdjustImageHelper.saveBitmap(
                        image = item,
                        pageState = this,
                        originBitmap = it
                    )
                }
            }
        } else {
            reset(item)
        }
    }

    override fun reset(item: ImageItem) {
        val context = binding.root.context
        binding.previewIv.setOnCloseIconClickListener {
            listener.deleteItem(item)
        }
        // The close icon shows only once a bitmap is present; showBitmap may turn it on later.
        binding.previewIv.setCloseIconVisible(binding.previewIv.bitmap != null)
        item.imageConfig.let { pageState ->
            val bitmap = AdjustImageHelper.getCachedBitmap(
                image = item,
                pageState
            )
            if (bitmap != null) {
                binding.previewIv.tag = item.id
                showBitmap(bitmap)
                binding.previewIv.cropPointsOnPercent = pageState.pageScales
            } else {
                // The image is made INVISIBLE rather than GONE, so it keeps its layout space while
                // the progress bar shows.
                binding.previewPb.visibility = View.VISIBLE
                binding.previewIv.visibility = View.INVISIBLE
                binding.previewIv.tag = item.id
                viewScope.launch {
                    loadPreview(context, item)
                }
            }
        }
    }

    private fun showBitmap(bitmap: Bitmap) {
        binding.previewIv.visibility = View.VISIBLE
        binding.previewIv.setImageBitmap(bitmap)
        // A missing or non-Int root tag gives null, which never equals the layout position, so the
        // close icon keeps the state reset gave it.
        val position = binding.root.tag as? Int
        if (position == this@ImageAdjustPreviewViewHolder.layoutPosition) {
            binding.previewIv.setCloseIconVisible(true)
        }
        binding.previewPb.visibility = View.GONE
    }

    private suspend fun loadPreview(context: Context, item: ImageItem) {
        val pageState = item.imageConfig
        // A null bitmap ends the load with the progress bar still visible.
        var bitmap = AdjustImageHelper.loadBitmap(
            context = context,
            image = item,
            pageState = pageState,
            requestPreview = true
        ) ?: return
        // Filters run only when the config reports a tint, so untinted pages are cached as loaded.
        if (pageState.isTinted()) {
            bitmap = AdjustImageHelper.applyFilters(
                context = context,
                pageState = pageState,
                bitmap = bitmap
            )
        }
        // The view may have been rebound to another item while loading.
        if (binding.previewIv.tag == item.id) {
            showBitmap(bitmap)
            binding.previewIv.cropPointsOnPercent = pageState.pageScales
        }
        // The result is saved even if the holder now shows another item, so the load is not
        // wasted.
        AdjustImageHelper.saveBitmap(
            image = item,
            pageState = pageState,
            originBitmap = bitmap
        )
    }
}
