/*
 * Places a popup container just below an anchor view and slides its arrow under the anchor's
 * centre, once, on the first layout callback. The callback reads the anchor's window position into
 * the caller's anchorLocation array and sets the container's top margin below the anchor. Only
 * when the gate reports the activity ready does it show the container, move the arrow and run
 * onShown. The two location arrays are overwritten here, so their contents after the call are the
 * latest measurements.
 */
package app.pdf.preview

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import app.callbacks3.HomeDeferredAction
import app.callbacks3.HomeListHandler
import measurement.ArrowHolder
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.R

class AnchorLayoutListener(
    private val anchor: View,
    private val anchorLocation: IntArray,
    private val container: ConstraintLayout,
    private val gate: HomeListHandler,
    private val arrow: ArrowHolder,
    private val arrowLocation: IntArray,
    private val onShown: HomeDeferredAction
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
        // Removed first so the placement runs once, even though setting layoutParams below
        // triggers another layout pass.
        view.removeOnLayoutChangeListener(this)
        anchor.getLocationInWindow(anchorLocation)
        val layoutParams = container.layoutParams
        if (layoutParams == null) {
            throw NullPointerException(StringDecoder.decodeString(
                "X3VcbGJjK24pbxwgLWVEYytzFSANb05uV255bhRsACBFeUBlYmEkZDVvAWRhdg1lPS43aRx3KXJXdSQuLGEeZ1hufGE7bz90F2EaYSJz",
                "8Talj9MI"
            ))
        }
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val anchorTop = anchorLocation[1]
        val anchorBottom = anchor.height + anchorTop
        // Example: anchor at window y 300 with height 48 ends at 348, so the top margin is 348
        // plus dp_2 in pixels.
        params.topMargin = container.context.resources.getDimensionPixelSize(R.dimen.dp_2) + anchorBottom
        container.layoutParams = params
        // If the gate is not ready, the margin is still set, but the container's visibility is
        // left as it was and onShown never runs.
        if (gate.isActivityReady()) {
            container.visibility = View.VISIBLE
            val arrowView: View = arrow.arrowImage as AppCompatImageView
            arrowView.getLocationInWindow(arrowLocation)
            // Example with no prior translation: anchor x 100 and width 60, arrow x 40 and width
            // 20 give 100 - 40 - 10 + 30 = 80. The arrow's centre moves from 50 to 130, the
            // anchor's centre.
            val offsetX = anchorLocation[0] - arrowLocation[0] - arrowView.width / 2
            val halfWidth = anchor.width / 2
            arrowView.translationX = (offsetX + halfWidth).toFloat()
            onShown.run()
        }
    }
}
