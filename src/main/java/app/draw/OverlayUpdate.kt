package app.draw

import android.view.View

/** New regions for an overlay's canvas (MainThreadRunnable kind 9 sets them and redraws). */
class OverlayUpdate(@JvmField val target: Target) {
    class Target(@JvmField val canvasView: View) {
        @JvmField var regions: List<*>? = null
    }
}
