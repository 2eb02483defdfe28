package app.view

import android.graphics.Rect
import android.view.View

/** Keeps the system back gesture off a view while its text is put back (API 29+), and gives it back. */
object GestureHelper {
    @JvmStatic
    fun excludeView(view: View) {
        view.systemGestureExclusionRects = listOf(Rect(0, 0, view.width, view.height))
    }

    @JvmStatic
    fun includeView(view: View) {
        view.systemGestureExclusionRects = emptyList()
    }
}
