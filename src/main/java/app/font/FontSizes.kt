package app.font

/** The note editor's text sizes (sp) and its current character style. */
object FontSizes {
    /** The sizes the editor offers; a size read back from text goes to the nearest of them. */
    @JvmField
    val SIZES = intArrayOf(16, 18, 20, 22)

    @JvmStatic
    fun mapSize(size: Int): Int = SIZES.minByOrNull { Math.abs(it - size) } ?: size

    @JvmStatic
    fun copyOf(style: TextStyle): TextStyle = style.copy()

    /** Style of the text being typed: set by the format buttons, read back from the text at the cursor. */
    data class TextStyle(
        @JvmField var bold: Boolean = false,
        @JvmField var italic: Boolean = false,
        @JvmField var underline: Boolean = false,
        @JvmField var strikethrough: Boolean = false,
        @JvmField var size: Int = 16,
        @JvmField var color: Int = 0,
    )
}
