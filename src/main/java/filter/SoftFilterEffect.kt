/*
 * Defines an effect with no pre-pass, so the base class runs its chain directly on the source:
 * saturation, tone curve and vignette filters at their library defaults, reported as
 * FilterType.SOFT_GLASS.
 */
package filter

import android.content.Context
import filtermodel.FilterStage
import app.filtertype.FilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

class SoftFilterEffect(context: Context) : FilterEffect(context) {
    override fun buildFilters() {
        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, GPUImageSaturationFilter()))
            add(FilterEntry(FilterStage.SECOND, GPUImageToneCurveFilter()))
            add(FilterEntry(FilterStage.THIRD, GPUImageVignetteFilter()))
        }
    }

    override val filterType: FilterType
        get() = FilterType.SOFT_GLASS
}
