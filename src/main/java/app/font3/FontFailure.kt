package app.font3

import ads.request.StringDecoder

class FontFailure(
    private val font: FontEntry,
    val errorType: DownloadError
) {
    init {
        StringDecoder.AdHelpers.decodeString("", "")
    }

    fun getFont(): FontEntry {
        return font
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontFailure) return false
        if (font != other.font) return false
        if (errorType != other.errorType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = font.info.hashCode()
        result = 31 * result + errorType.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecoder.AdHelpers.decodeString("", "") + font + StringDecoder.AdHelpers.decodeString("", "") + errorType + StringDecoder.AdHelpers.decodeString("", "")
    }

}
