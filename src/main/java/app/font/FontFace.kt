package app.font

/**
 * Weight is kept as given; no range is enforced here.
 */
data class FontFace(
    val isItalic: Boolean,
    val weight: Int,
    val family: String,
    val fileName: String,
    val isDefault: Boolean
)
