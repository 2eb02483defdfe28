package filter

import android.content.Context
import filtermodel.FilterStage
import filtermodel.FilterType
import gpufilters.SaturationFilter
import gpufilters.ToneFilter
import gpufilters.VignetteFilter

class ContrastFilterEffect(context: Context) : FilterEffect(context) {

    override fun buildFilters() {
        filterEntries.apply {
            add(FilterEntry(FilterStage.FIRST, SaturationFilter().apply {
                setSaturation(2.062f)
            }))
            add(FilterEntry(FilterStage.SECOND, ToneFilter()))
            add(FilterEntry(FilterStage.THIRD, VignetteFilter()))
        }
    }

    override val filterType: FilterType
        get() = FilterType.CONTRAST
}
