package preview.callbacks

import android.view.View

class LayoutReadyListener(@JvmField val postAction: ZoomAdjustRunnable) : View.OnLayoutChangeListener {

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
        if (view.width <= 0 || view.height <= 0) {
            return
        }
        view.removeOnLayoutChangeListener(this)
        view.post(postAction)
    }
}
