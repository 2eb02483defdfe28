package app.filtertype

/**
 * The page filters of the image-adjust screen, one effect each (TaggedHolder.createFilter makes the
 * effect of a type). The filter code names this type under several packages (filters, effects,
 * filter, filtermodel); its callers use this one.
 */
enum class FilterType {
    SOFT_GLASS,
    FROSTED_GLASS,
    NATIVE_INVERT,
    NATIVE_MATRIX,
    NATIVE_MATRIX_TEXT,
    NATIVE_CONTRAST,
    NATIVE_INVERT_SHADER,
    NATIVE_GLES2,
    BLEND_FILTER,
    XSEPIA,
    GPU_ONLY;

    companion object {
        /** A page without a filter setting keeps its original look: ApplyFilterJob passes SOFT_GLASS pages through. */
        @JvmField
        val DEFAULT = SOFT_GLASS

        /** Every filter, in the order the filter bar lists them. */
        @JvmStatic
        fun allTypes(): List<FilterType> = entries
    }
}
