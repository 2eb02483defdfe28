package app.pagestate

/**
 * The adjust state of one page of the image-adjust screen: rotation, auto-crop switches and the
 * crop corners as eight fractions of the image size (x,y of top-left, top-right, bottom-left,
 * bottom-right).
 */
class PageState {
    @JvmField var pageWidth: Int = 0
    @JvmField var pageHeight: Int = 0
    /** The filter effect applied to the page (null: none). */
    @JvmField var pageColor: filter.FilterEffect? = null
    @JvmField var isInverted: Boolean = false
    @JvmField var isDarkMode: Boolean = false
    @JvmField var isLocked: Boolean = false
    @JvmField var pageScales: List<Float> = emptyList()

    /** The corners as [app.data.PdfHelper.toScreenPoints] reads them: the same list as pageScales. */
    val corners: List<Float> get() = pageScales

    /** True when a crop area (four corners) is set. */
    fun isTinted(): Boolean = pageScales.size == 8
}
