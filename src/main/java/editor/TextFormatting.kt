package editor

/** The note editor's text formatting. */
object TextFormatting {
    /** The style new text takes: bold, italic and a size (-1: no size of its own), as app.support.StyledLineFilter reads it. */
    class TextStyleState(@JvmField val bold: Boolean, @JvmField val italic: Boolean, @JvmField val size: Int)
}
