/*
 * Serves as the base of the bitmap effects: each subclass fills filterEntries with stage-tagged
 * GPU filters and may override applyEffect as a pre-pass. applyFilters runs that pre-pass and
 * keeps a weak reference to its output. It then renders that output through one group of all entry
 * filters, in list order. It returns the source if the GPUImage could not be built or if any step
 * throws.
 */
package filter

import android.content.Context
import android.graphics.Bitmap
import app.timing.MeasurementProvider
import ads.request.StringDecoder.StringCodec
import filtermodel.FilterStage
import app.filtertype.FilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import java.lang.ref.WeakReference

abstract class FilterEffect(val context: Context) {

    /**
     * Two entries are equal when both stage and filter are equal, and hashCode combines the same
     * two values, so hashed collections stay consistent with equals.
     */
    class FilterEntry(val type: FilterStage, filter: GPUImageFilter) {
        val filter: GPUImageFilter = filter as GPUImageFilter

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterEntry) return false
            if (type != other.type) return false
            if (this.filter != other.filter) return false
            return true
        }

        override fun hashCode(): Int {
            return type.hashCode() * 31 + this.filter.hashCode()
        }

        override fun toString(): String {
            return StringCodec.decode("OGQCdRp0DGIVZS1pDWkpdBNyK28GZRYoTHkVZT0=", "lZ6A8eE2") + type +
                    StringCodec.decode("VSAJZAN1HnQYYgBlCmkDaRp0A3I9", "BthsNDkK") + this.filter +
                    StringCodec.decode("KQ==", "UWDL5Tz8")
        }
    }

    open fun applyEffect(context: Context, origin: Bitmap): Bitmap {
        return origin
    }

    fun copyWithContext(): FilterEffect {
        return MeasurementProvider.resolveDisplayer(filterType, context)
    }

    abstract val filterType: FilterType

    abstract fun buildFilters()
    var lastBitmap: WeakReference<Bitmap?>? = null
    var label: String = ""
    val filterEntries: ArrayList<FilterEntry> = ArrayList<FilterEntry>(3)
    private val gpuImage = try {
        GPUImage(context)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    /**
     * buildFilters runs here, before any subclass property initializers, so it must not depend on
     * subclass fields; this block sits below filterEntries so the list already exists when it
     * runs.
     */
    init {
        buildFilters()
    }


    fun applyFilters(context: Context, origin: Bitmap): Bitmap {
        val gpu = gpuImage ?: return origin
        return try {
            val input: Bitmap = applyEffect(context, origin).also {
                lastBitmap = WeakReference(it)
            }

            // A new group is built on every call, so entries added after construction are included
            // on the next call.
            gpu.setFilter(GPUImageFilterGroup(filterEntries.map { it.filter }))
            gpu.getBitmapWithFilterApplied(input)
        } catch (e: Throwable) {
            e.printStackTrace()
            origin
        }
    }

    /** The filter's last output, under the name callbacks3.ActionClickListener kind 0 drops it by. */
    var result: WeakReference<Bitmap?>?
        get() = lastBitmap
        set(value) { lastBitmap = value }
}
