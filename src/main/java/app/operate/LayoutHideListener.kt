package app.operate

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter

class LayoutHideListener(private val host: OperatePanel) : TransitionAdapter() {
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        motionLayout?.visibility = View.INVISIBLE
        host.playDoneAnimation(true)
    }
}
