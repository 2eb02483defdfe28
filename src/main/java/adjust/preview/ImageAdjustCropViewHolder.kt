/*
 * Shows one page image in a crop view inside a RecyclerView row and keeps the page's crop points,
 * cached bitmap and adjusted result in step with the current filter phase. Both apply and reset
 * route to showBitmap once a bitmap exists. Bitmaps load or crop in coroutines on the given
 * lifecycle scope. Results are stored on the ImageItem as weak references, so any of them may
 * already be cleared when read. The view tag is set to the item id so that a late load does not
 * draw over a recycled row.
 */
package adjust.preview

import app.adjust.AdjustListener
import app.adjust.AutoCropAreaJob
import app.adjust.FilterCallback
import app.util.toScreenPoints
import app.render.util.AdjustImageHelper
import app.pagestate.ImageItem
import app.pagestate.PageState
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import views.ItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import app.bitmap.BitmapUtils

class ImageAdjustCropViewHolder(
    val scope: LifecycleCoroutineScope, private val binding: ItemBinding,
) : RecyclerView.ViewHolder(binding.root), AdjustListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each phase leads to a different step: NONE and ACTIVE read the crop the user drew, SAVED
     * recomputes or clears the crop, and any other phase reloads the row through reset.
     */
    override fun apply(imageItem: ImageItem, phase: FilterCallback) {
        val context = binding.root.context
        when (phase) {
            FilterCallback.NONE, FilterCallback.ACTIVE -> {
                val view = binding.cropView
                val bitmap = view.bitmap
                // If the view holds no bitmap there is no crop to read, so the row is loaded again
                // instead.
                if (bitmap == null) {
                    reset(imageItem)
                    return
                }
                // Crop handles can be dragged only in the ACTIVE phase; in NONE the points are
                // still read but cannot be edited.
                view.setCropEnabled(phase == FilterCallback.ACTIVE)
                val config = imageItem.adjustImageConfig
                config.pageWidth = config.pageHeight
                // Crop points are stored as percentages of the image, so they still fit when a
                // bitmap of another size is shown later.
                config.pageScales = view.getCropPointsOnPercent()
                scope.launch {
                    // The coroutine may run after the view has changed, so the bitmap is read
                    // again and the step is skipped if it is gone.
                    val bitmap = view.bitmap ?: return@launch
                    if (config.isTinted()) {
                        val adjusted = AdjustImageHelper.applyFilters(context, imageItem.adjustImageConfig, bitmap)
                        imageItem.adjustResult = WeakReference(adjusted)
                    }
                    imageItem.bitmapRef = WeakReference(bitmap)
                }
            }
            FilterCallback.SAVED -> {
                scope.launch {
                    val view = binding.cropView
                    // Falls back to the item's cached bitmap when the view has none; if both are
                    // missing the row is reloaded.
                    val mappingBitmap = view.bitmap ?: imageItem.bitmapRef?.get()
                    if (mappingBitmap == null) {
                        reset(imageItem)
                        return@launch
                    }
                    //Reset ROI when invert is disabled
                    val config = imageItem.adjustImageConfig
                    // Without inversion the crop goes back to the default full area and no
                    // auto-crop job runs.
                    if (!config.isInverted) {
                        config.pageScales = ImageItem.DEFAULT_CROP_AREA
                        view.setCropPointsOnPercent(config.pageScales)
                        view.invalidate()
                        return@launch
                    }

                    // The auto-crop job runs off the main thread; the crop points set on the view
                    // below are read from config after it returns.
                    withContext(Dispatchers.Default) {
                        AutoCropAreaJob(context, mappingBitmap, config).run(this)
                    }

                    if (config.isTinted()) {
                        // The percentage crop is turned into pixel corners for this bitmap's width
                        // and height before the bitmap is cut to them.
                        val canvasAreaPoints =
                            config.toScreenPoints(mappingBitmap.width, mappingBitmap.height)
                        val adjustedMappingPoint =
                            BitmapUtils.cropByCorners(mappingBitmap, canvasAreaPoints)
                        imageItem.adjustResult = WeakReference(adjustedMappingPoint)
                    }
                    view.setCropPointsOnPercent(config.pageScales)
                    view.invalidate()
                }
            }
            else -> reset(imageItem)
        }
    }

    override fun reset(imageItem: ImageItem) {
        val context = binding.root.context
        val bitmapRef = imageItem.bitmapRef?.get()
        val view = binding.cropView
        // A cache miss means a load is needed, so progress is shown until it ends.
        if (bitmapRef == null) {
            binding.progressView.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the crop view's layout space while it waits.
            view.visibility = View.INVISIBLE
            view.tag = imageItem.id
            scope.launch {
                val bitmap = adjustBitmap(context, imageItem, imageItem.adjustImageConfig) ?: return@launch
                // Only show it if the view still belongs to this item
                if (view.tag == imageItem.id) {
                    showBitmap(context, imageItem, bitmap)
                }
                imageItem.bitmapRef = WeakReference(bitmap)
            }
        } else {
            view.tag = imageItem.id
            showBitmap(context, imageItem, bitmapRef)
        }
        //Reset Listener
        view.setOnCropPointChangeListener(ImageBindListener(imageItem, this, context))
    }

    suspend fun adjustBitmap(
        context: Context, imageItem: ImageItem, config: PageState,
    ): Bitmap? = AdjustImageHelper.loadBitmap(context, imageItem, config, requestPreview = true)

    fun showBitmap(context: Context, imageItem: ImageItem, bitmap: Bitmap) {
        val view = binding.cropView
        val config = imageItem.adjustImageConfig
        view.visibility = View.VISIBLE
        view.setImageBitmap(bitmap)
        binding.progressView.visibility = View.GONE
        // Dark mode keeps the stored crop; inverted pages auto-crop unless locked; any other page
        // goes back to the default area.
        if (config.isDarkMode) {
            view.setCropPointsOnPercent(config.pageScales)
        } else if (config.isInverted) {
            if (!config.isLocked) {
                scope.launch {
                    withContext(Dispatchers.Default) {
                        AutoCropAreaJob(context, bitmap, config).run(this)
                    }
                    view.setCropPointsOnPercent(config.pageScales)
                }
            } else {
                view.setCropPointsOnPercent(config.pageScales)
            }
        } else {
            config.pageScales = ImageItem.DEFAULT_CROP_AREA
            view.setCropPointsOnPercent(config.pageScales)
        }
    }

    suspend fun prepareBitmap(context: Context, imageItem: ImageItem) {
        val mappingBitmap = binding.cropView.bitmap
            ?: adjustBitmap(context, imageItem, imageItem.adjustImageConfig)
        // With no bitmap in the view and none loaded, no adjusted result is stored.
        mappingBitmap ?: return

        val adjusted = AdjustImageHelper.applyFilters(context, imageItem.adjustImageConfig, mappingBitmap)
        imageItem.adjustResult = WeakReference(adjusted)
    }
}
