package app.font3

import ads.request.StringDecoder
import java.io.File

class FontFileResult(val file: File?, val errorType: DownloadError?)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontFileResult) return false
        if (file != other.file) return false
        if (errorType != other.errorType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = file?.hashCode() ?: 0
        result = 31 * result + (errorType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringDecoder.AdHelpers.decodeString("", "") + file + StringDecoder.AdHelpers.decodeString("", "") + errorType + StringDecoder.AdHelpers.decodeString("", "")
    }

}
