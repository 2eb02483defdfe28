package filter

import android.content.Context
import filtermodel.FilterStage
import filtermodel.FilterType
import gpufilters.SaturationFilter
import gpufilters.ToneFilter
import gpufilters.VignetteFilter

class SoftFilterEffect(context: Context) : FilterEffect(context) {
    override fun buildFilters() {
        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, SaturationFilter()))
            add(FilterEntry(FilterStage.SECOND, ToneFilter()))
            add(FilterEntry(FilterStage.THIRD, VignetteFilter()))
        }
    }

    override val filterType: FilterType
        get() = FilterType.SOFT
}
