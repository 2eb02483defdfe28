package app.font

/**
 * One system font face as FontLoader lists it: whether it is bold, its index in a collection, the
 * path of its (cut-out) file, the original file's path, and whether it is italic. Named as
 * FontFallbackLoader reads them (bold, path, name, italic).
 */
data class FontFace(
    val bold: Boolean,
    val ttcIndex: Int,
    val path: String,
    val name: String,
    val italic: Boolean
)
