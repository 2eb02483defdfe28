package filter

import android.content.Context
import android.graphics.Bitmap
import filtermodel.FilterStage
import filtermodel.FilterType
import gpufilters.SaturationFilter
import gpufilters.ToneFilter
import gpufilters.VignetteFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import shaders.DefaultFilter

class GpuFilterEffect(context: Context) : FilterEffect(context) {

    override fun buildFilters() {
        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, SaturationFilter()))
            add(FilterEntry(FilterStage.SECOND, ToneFilter()))
            add(FilterEntry(FilterStage.THIRD, VignetteFilter()))
        }
    }

    override val filterType: FilterType
        get() = FilterType.GPU

    override fun applyEffect(context: Context, origin: Bitmap): Bitmap {
        val gpu = GPUImage(context)
        gpu.setFilter(DefaultFilter())
        return gpu.getBitmapWithFilterApplied(origin)
    }
}
