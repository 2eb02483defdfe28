/*
 * Turns filter types into user-visible labels read from resources. File-list filters use a fixed
 * string per enum value. Image-adjust page filters are indexed by enum ordinal into the
 * scan_filter_names string array, so that array's order must follow the enum's.
 */
package app.display

import app.filter.FilterType
import android.content.Context

/**
 * 获取类型标签
 */
object TypeLabels {

    /**
     * A null or unlisted type falls into the else branch, which reuses the ALL label's resource.
     */
    fun getTypeLabel(type: FilterType?, context: Context): String {
        return when (type) {
            FilterType.FAVORITE -> context.resources.getString(2131951863)
            FilterType.PDF -> context.resources.getString(2131951982)
            FilterType.RECENT -> context.resources.getString(2131952044)
            FilterType.ALL -> context.resources.getString(2131951981)
            FilterType.OTHER -> context.resources.getString(2131951977)
            FilterType.PPT -> context.resources.getString(2131951978)
            FilterType.WORD -> context.resources.getString(2131951975)
            FilterType.EXCEL -> context.resources.getString(2131951976)
            FilterType.IMAGE -> context.resources.getString(2131951979)
            FilterType.TXT -> context.resources.getString(2131951980)
            else -> context.resources.getString(2131951981)
        }

    }

    /** The name of a page filter of the image-adjust screen, as its filter bar shows it. */
    fun displayName(type: app.filtertype.FilterType, context: Context): String =
        context.resources.getStringArray(pdf.reader.pdfviewer.pdfeditor.R.array.scan_filter_names)[type.ordinal]
}
