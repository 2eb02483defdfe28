package app.filter

import android.content.Context
import app.filtertype.FilterType
import filter.FilterEffect
import filtermodel.FilterStage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/** the frosted-glass filter (XSEPIA uses it too, under its own type): the three-stage chain the other page filters use. */
class FallbackGpuFilter(context: Context, override val filterType: FilterType = FilterType.FROSTED_GLASS) : FilterEffect(context) {
    override fun buildFilters() {
        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, GPUImageSaturationFilter()))
            add(FilterEntry(FilterStage.SECOND, GPUImageToneCurveFilter()))
            add(FilterEntry(FilterStage.THIRD, GPUImageVignetteFilter()))
        }
    }
}
