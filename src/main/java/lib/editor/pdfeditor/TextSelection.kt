package lib.editor.pdfeditor

/** A stretch of a page's text, by its first and last characters: a word found near a touch (TextRegion). */
class TextSelection(@JvmField val start: TextChar, @JvmField val end: TextChar)
