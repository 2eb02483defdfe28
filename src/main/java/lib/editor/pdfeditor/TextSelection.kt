package lib.editor.pdfeditor

import android.graphics.PointF

/** A stretch of a page's text, by its two ends (page points): a word found near a touch (TextRegion). */
class TextSelection(@JvmField val start: PointF, @JvmField val end: PointF)
