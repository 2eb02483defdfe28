/*
 * A data class holding a font's names, inner style names, two Int ids, URL, path and style
 * strings, compared field by field.
 */
package app.font3

data class S3FontInfo(
    val fontName: String,
    val fontInnerInfo: FontInnerInfo,
    val displayNameRes: Int,
    val displayNameImgRes: Int,
    val firstChar: String,
    val fontUrl: String,
    val fontPath: String,
    val regular: String,
    val bold: String? = null,
    val italic: String? = null,
    val boldItalic: String? = null
)
