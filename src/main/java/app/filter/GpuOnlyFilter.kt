/*
 * Fills filterEntries with a saturation stage, a tone-curve stage and a vignette stage, in that
 * order, each a GPUImage filter made with its default parameters, and reports GPU_ONLY as its
 * type.
 */
package app.filter

import android.content.Context
import app.filtertype.FilterType
import filter.FilterEffect
import filtermodel.FilterStage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/** the GPU-only filter: the three-stage chain the other page filters use. */
class GpuOnlyFilter(context: Context) : FilterEffect(context) {
    override fun buildFilters() {
        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, GPUImageSaturationFilter()))
            add(FilterEntry(FilterStage.SECOND, GPUImageToneCurveFilter()))
            add(FilterEntry(FilterStage.THIRD, GPUImageVignetteFilter()))
        }
    }

    /**
     * This type is the only member that sets this effect apart from NativeFilter, whose three
     * stages are the same.
     */
    override val filterType: FilterType
        get() = FilterType.GPU_ONLY
}
