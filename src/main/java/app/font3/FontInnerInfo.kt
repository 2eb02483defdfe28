/*
 * Names one font's regular style plus optional bold and italic variants.
 */
package app.font3

data class FontInnerInfo(
    val regularName: String,
    val boldName: String? = null,
    val italicName: String? = null,
    val boldItalicName: String? = null,
)
