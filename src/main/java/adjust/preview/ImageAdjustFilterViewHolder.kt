/*
 * A RecyclerView view holder that shows an image item with its page-colour filter applied, loading
 * and filtering bitmaps in coroutines on the given lifecycle scope. apply handles a page-colour
 * change by refiltering the weakly cached source bitmap while it is still alive; otherwise it
 * clears the item's bitmaps and falls back to reset. reset shows a cached adjusted bitmap at once,
 * or shows a progress view and then loads and tints the source, keeps a copy as the weak cache,
 * runs ApplyFilterJob off the main thread and saves the result. The crop view's tag holds the item
 * id so late results are not shown on a rebound holder.
 */
package adjust.preview

import app.adjust.AdjustListener
import app.adjust.ApplyFilterJob
import app.adjust.FilterCallback
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.BitmapUtils
import app.render.util.AdjustImageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import app.pagestate.ImageItem
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import views.ItemBinding

class ImageAdjustFilterViewHolder(
    val lifecycleOwner: LifecycleCoroutineScope,
    val binding: ItemBinding,
    val callback: ImageAdjustActivity.PreviewListener
) : RecyclerView.ViewHolder(binding.root), AdjustListener {

    companion object {
        const val TYPE_ADJUST = 0
    }

    /**
     * For PAGE_COLOR, only the colour filter reruns, on the cached source bitmap. Any other
     * callback value goes straight to reset.
     */
    override fun apply(
        filter: ImageItem, callback2: FilterCallback
    ) {
        if (callback2 == FilterCallback.PAGE_COLOR) {
            val retryBitmap = filter.cachedBitmapRef?.get()
            if (retryBitmap != null) {
                val context = binding.root.context
                lifecycleOwner.launch {
                    val config = filter.adjustImageConfig
                    val pageColor = config.pageColor
                    // The filter runs on Dispatchers.Default; saving and setImageBitmap then run
                    // back in the scope's context.
                    val newBitmap = withContext(Dispatchers.Default) {
                        ApplyFilterJob(pageColor, retryBitmap, context).run(this)
                    }
                    AdjustImageHelper.saveAdjustedBitmap(filter, config, newBitmap)
                    binding.cropView.setImageBitmap(newBitmap)
                }
                return
            }
            // The weak cache was cleared, so the item's bitmaps are dropped before reset loads
            // them again.
            filter.bitmap =null
            filter.thumbnail=null
        }
        reset(filter)
    }


    override fun reset(filter: ImageItem) {
        val context = binding.root.context
        val ctx = binding.cropView
        ctx.setOnCloseIconClickListener(ProductDetailsCallback(this, filter))
        // The close icon starts visible only if the view already holds a bitmap; it is turned on
        // once a new image is set.
        ctx.setCloseIconVisible(ctx.bitmap != null)
        val config = filter.adjustImageConfig
        val bitmap = AdjustImageHelper.loadCachedBitmap(filter, config)
        if (bitmap != null) {
            ctx.tag = filter.id
            ctx.visibility = View.VISIBLE
            ctx.setImageBitmap(bitmap)
            ctx.setCloseIconVisible(true)
            binding.progressView.visibility = View.GONE
        } else {
            binding.progressView.visibility = View.VISIBLE
            ctx.visibility = View.INVISIBLE
            // The tag is set before launching so the check after filtering can tell whether the
            // holder was rebound meanwhile.
            ctx.tag = filter.id
            lifecycleOwner.launch {
                val retryBitmap =
                    AdjustImageHelper.loadBitmap(context, filter, filter.adjustImageConfig, false)
                        ?: return@launch
                val retryFullBitmap = if (filter.adjustImageConfig.isTinted()) {
                    AdjustImageHelper.applyFilters(context, filter.adjustImageConfig, retryBitmap)
                } else retryBitmap
                try {
                    if (retryFullBitmap.isRecycled) return@launch
                    // The copy is kept only through a WeakReference, so it can be collected; apply
                    // then falls back to reset.
                    val rawBitmap = BitmapUtils.copy(retryFullBitmap)
                    filter.cachedBitmapRef = WeakReference(rawBitmap)
                    val pageColor = filter.adjustImageConfig.pageColor
                    val newBitmap = withContext(Dispatchers.Default) {
                        ApplyFilterJob(pageColor, rawBitmap, context).run(this)
                    }
                    // Only show the result if the holder still shows this item
                    if (ctx.tag == filter.id) {
                        ctx.visibility = View.VISIBLE
                        ctx.setImageBitmap(newBitmap)
                        ctx.setCloseIconVisible(true)
                        binding.progressView.visibility = View.GONE
                    }
                    // The result is saved even if the holder now shows another item, so the next
                    // bind finds it in the cache.
                    AdjustImageHelper.saveAdjustedBitmap(filter, filter.adjustImageConfig, newBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
