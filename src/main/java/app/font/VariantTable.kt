package app.font

/**
 * The fonts of the four styles (key: bit 1 bold, bit 0 italic): the app's own font of each style,
 * then the system fonts found for the code points it lacks; each style keeps its own cache of
 * which font draws which code point.
 */
class VariantTable(
    private val variants: Map<Int, FontItem>,
    private val fallbacks: Map<Int, List<FontItem>>,
) {
    private val caches = HashMap<Int, HashMap<Int, FontItem>>()

    private fun key(bold: Boolean, italic: Boolean) = (if (bold) 2 else 0) or (if (italic) 1 else 0)

    fun getList(bold: Boolean, italic: Boolean): List<FontItem> {
        val key = key(bold, italic)
        return listOfNotNull(variants[key] ?: variants[0]) + (fallbacks[key] ?: emptyList())
    }

    fun getMap(bold: Boolean, italic: Boolean): HashMap<Int, FontItem> = caches.getOrPut(key(bold, italic)) { HashMap() }
}
