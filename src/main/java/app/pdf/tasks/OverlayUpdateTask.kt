package app.pdf.tasks

import android.view.View

/** Hands the items to highlight to the overlay's host (ActionRunnable kind 9 sets them and redraws its canvas). */
class OverlayUpdateTask(@JvmField val host: Host) {
    class Host(@JvmField val canvasView: View) { @JvmField var highlightItems: ArrayList<Long?>? = null }
}
