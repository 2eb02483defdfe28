package app.operate

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.c_2

class LayoutHideListener(private val host: OperatePanel) : c_2() {
    override fun a(motionLayout: Int, value: MotionLayout?) {
        value?.visibility = View.INVISIBLE
        host.playDoneAnimation(true)
    }
}
