/*
 * Defines an effect whose pre-pass renders the source once through a plain GPUImageFilter in a
 * fresh GPUImage. The base class then applies saturation, tone curve and vignette at their library
 * defaults. Errors in the pre-pass are not caught here; applyFilters catches them and returns the
 * source instead.
 */
package filter

import android.content.Context
import android.graphics.Bitmap
import filtermodel.FilterStage
import app.filtertype.FilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class GpuFilterEffect(context: Context) : FilterEffect(context) {

    override fun buildFilters() {
        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, GPUImageSaturationFilter()))
            add(FilterEntry(FilterStage.SECOND, GPUImageToneCurveFilter()))
            add(FilterEntry(FilterStage.THIRD, GPUImageVignetteFilter()))
        }
    }

    override val filterType: FilterType
        get() = FilterType.NATIVE_GLES2

    override fun applyEffect(context: Context, origin: Bitmap): Bitmap {
        val gpu = GPUImage(context)
        gpu.setFilter(GPUImageFilter())
        return gpu.getBitmapWithFilterApplied(origin)
    }
}
