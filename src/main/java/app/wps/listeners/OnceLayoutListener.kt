/*
 * Posts a SwitchTask to a view once, on the first layout pass where the view has non-zero width
 * and height.
 */
package app.wps.listeners

import android.view.View
import app.task.SwitchTask

class OnceLayoutListener(private val runnable: SwitchTask) : View.OnLayoutChangeListener {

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
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            // Detaching first stops later layout passes from posting the task again.
            view.removeOnLayoutChangeListener(this)
            view.post(runnable)
        }
    }
}
