package app.comparators

import android.graphics.RectF

/**
 * Orders the line areas of a text selection as they are read: top to bottom, then left to right
 * (PreviewTask kind 4 and PdfTaskRunnable kind 0 sort a new selection with it). kind names the
 * decompiled comparator; each kind given orders rects so.
 */
class IndexedComparator(val kind: Int) : Comparator<RectF> {
    override fun compare(a: RectF, b: RectF): Int =
        if (a.top != b.top) a.top.compareTo(b.top) else a.left.compareTo(b.left)
}
