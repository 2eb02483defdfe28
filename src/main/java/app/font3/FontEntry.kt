/*
 * Tracks one downloadable font's mutable download state, URL, path, style names and flags around
 * its fixed S3FontInfo. Equality and hashing use info alone, so entries differing only in state
 * still match, and copyInfo gives such a copy to update.
 */
package app.font3

import ads.request.StringDecoder.AdHelpers

class FontEntry(
    val info: S3FontInfo
) {
    /**
     * getFontNames reads the style names only once this reaches DOWNLOADED.
     */
    var state: FontDownloadState = FontDownloadState.NOT_DOWNLOADED
    var url: String = ""
    var path: String = ""
    var regularFontName: String = ""
    var boldFontName: String = ""
    var italicFontName: String = ""
    var boldItalicFontName: String = ""
    var italicFlag: Boolean = false
    var boldFlag: Boolean = false

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(AdHelpers.decode("JURxRgduHigrMxRvLXQqblFvPQ==", "j3u7hjW4"))
        sb.append(info)
        sb.append(AdHelpers.decode("KQ==", "jBBBEvkt"))
        return sb.toString()
    }

    override fun hashCode(): Int {
        return info.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontEntry) return false

        // The mutable fields are ignored here, as in hashCode, so a hashed entry stays findable
        // while its state changes.
        if (info != other.info) return false
        return true
    }

    /** A copy for a list row (same font, state, paths and flags), changed by [block]. */
    fun copyInfo(block: (FontEntry) -> Unit = {}): FontEntry {
        val copy = FontEntry(info)
        copy.state = state
        copy.url = url
        copy.path = path
        copy.regularFontName = regularFontName
        copy.boldFontName = boldFontName
        copy.italicFontName = italicFontName
        copy.boldItalicFontName = boldItalicFontName
        copy.italicFlag = italicFlag
        copy.boldFlag = boldFlag
        // block runs after every field is copied, so its changes win over the copied values.
        block(copy)
        return copy
    }
}
