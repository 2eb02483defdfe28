package lib.editor.pdfeditor

import android.graphics.PointF

/** The text of one page of a document, where a touch looks for the word under or nearest to it. */
class TextRegion(@JvmField val core: ZjPDFCore, @JvmField val pageIndex: Int) {
    /** The word (letters up to the spaces around them) of the character nearest [point]; null on a page without text. */
    fun selectNearbyText(point: PointF): TextSelection? {
        var best: Array<TextChar>? = null
        var bestIndex = -1
        var bestDistance = Float.MAX_VALUE
        for (line in core.getPageChars(pageIndex)) {
            line.forEachIndexed { i, c ->
                if (c.isInvalid() || c.c.isWhitespace()) return@forEachIndexed
                val dx = point.x - c.centerX()
                val dy = point.y - c.centerY()
                val distance = dx * dx + dy * dy
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = line
                    bestIndex = i
                }
            }
        }
        val line = best ?: return null
        var first = bestIndex
        var last = bestIndex
        while (first > 0 && !line[first - 1].c.isWhitespace()) first--
        while (last < line.size - 1 && !line[last + 1].c.isWhitespace()) last++
        return TextSelection(line[first], line[last])
    }
}
