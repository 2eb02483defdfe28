package app.support

import ads.request.StringDecoder
import ads.request.StringDecoder.LogBuilder

/**
 * One cmap encoding record: platform id, encoding id and the absolute offset of its subtable.
 */
data class EncodingRecord(
    val platformId: Int,
    val encodingId: Int,
    val offset: Long,
) {
    override fun toString(): String = buildString {
        append(StringDecoder.AdHelpers.decodeString("", ""))
        LogBuilder.appendField(this, platformId, "VSANbgo9", "PlQuY4uN")
        LogBuilder.appendField(this, encodingId, "HSBfZiQ9", "N9aSA1kI")
        append(offset)
        append(StringDecoder.AdHelpers.decodeString("", ""))
    }
}
