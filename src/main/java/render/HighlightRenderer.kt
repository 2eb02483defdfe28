package render

import android.graphics.Rect
import com.google.android.spw.wp.control.Word

/** Draws the highlight of a document view again (ActionRunnable kind 17 hands it the highlight's rect). */
class HighlightRenderer(@JvmField val source: Word) {
    fun draw(rect: Rect) = source.invalidate(rect)
}
