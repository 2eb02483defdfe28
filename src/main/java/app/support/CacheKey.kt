package app.support

import ads.request.StringDecoder
import ads.request.StringDecoder.LabelAppender

class CacheKey(
    val pageIndex: Int,
    val zoom: Int,
    val flags: Int,
    val lastUsed: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CacheKey) {
            return false
        }
        if (pageIndex != other.pageIndex) {
            return false
        }
        if (zoom != other.zoom) {
            return false
        }
        if (lastUsed != other.lastUsed) {
            return false
        }
        return flags == other.flags
    }

    override fun hashCode(): Int {
        val result = (pageIndex * 31 + zoom) * 31
        return (result + (lastUsed xor (lastUsed ushr 32)).toInt()) * 31 + flags
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.AdHelpers.decodeString("", ""))
        LabelAppender.appendWithLabel(builder, pageIndex, "YiAZaFxjHnMtbT0=", "p4Nz9uYR")
        LabelAppender.appendWithLabel(builder, zoom, "HSBDciFPLGY0ZRw9", "OMpZAra7")
        return builder.append(lastUsed)
            .append(StringDecoder.AdHelpers.decodeString("", "")).append(flags)
            .append(StringDecoder.AdHelpers.decodeString("", "")).toString()
    }
}
