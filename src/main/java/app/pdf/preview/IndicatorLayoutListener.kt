/*
 * Places a tooltip below an anchor view and points its icon at the anchor's centre, once, on the
 * first layout callback. The tooltip's top margin is the anchor's window bottom plus a fixed
 * offset. Only when the gate reports the activity ready are the tooltip shown, the icon held in
 * holder.payload shifted and onShown run. The array named anchorLocation receives the icon's
 * position and arrowLocation the anchor's.
 */
package app.pdf.preview

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout


import app.callbacks3.HomeListHandler
import ads.request.StringDecoder
import preview.callbacks.PreviewActionHandler

class IndicatorLayoutListener(
    private val tooltip: ConstraintLayout,
    private val gate: HomeListHandler,
    private val holder: PreviewActionHandler,
    private val anchorLocation: IntArray,
    private val anchor: View,
    private val arrowLocation: IntArray,
    private val onShown: Runnable,
    private val offset: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that setting layoutParams below does not rerun the placement.
        view.removeOnLayoutChangeListener(this)
        val layoutParams = tooltip.layoutParams
        if (layoutParams == null) {
            throw NullPointerException(
                StringDecoder.decodeString(
                    "F3UEbEljDG4XbxggKWVlYxdzEiAWb1puJG4cbjNsHCANeRhlSWEDZAtvBWRldixlAS4waQd3PXIkdUEuC2ECZxBuJGEQbxh0KWEeYSZz",
                    "j3XOK1Fp"
                )
            )
        }
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // Example: anchor at window y 500 with height 40 and offset 8 gives a top margin of 548.
        params.topMargin = bottomOf(anchor) + offset
        tooltip.layoutParams = params
        // When the gate is not ready, the margin is applied but the tooltip is not shown and
        // onShown is skipped.
        if (gate.isActivityReady()) {
            tooltip.visibility = View.VISIBLE
            val icon = holder.payload as AppCompatImageView
            icon.getLocationInWindow(anchorLocation)
            anchor.getLocationInWindow(arrowLocation)
            // Example with no prior translation: anchor x 200 and width 80, icon x 150 and width
            // 24 give 200 - 150 - 12 + 40 = 78. The icon's centre moves from 162 to 240, the
            // anchor's centre.
            val offsetX = arrowLocation[0] - anchorLocation[0] - icon.width / 2
            val halfWidth = anchor.width / 2
            icon.translationX = (offsetX + halfWidth).toFloat()
            onShown.run()
        }
    }

    /** The view's bottom edge in the window, in pixels (the tooltip goes that far down, plus its offset). */
    private fun bottomOf(view: View): Int {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location[1] + view.height
    }
}
