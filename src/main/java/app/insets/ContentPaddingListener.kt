package app.insets

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.ui3.BaseActivity

class ContentPaddingListener(private val host: BaseActivity?) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (!host!!.systemBarState.fitsNavigationBar) return

        if (host.systemBarState.hideNavigationBar) return
        if (host.systemBarState.keepPadding) return
        val content = host.findViewById<View>(android.R.id.content)
        val lp = v.layoutParams as FrameLayout.LayoutParams

        when (lp.gravity) {
            Gravity.LEFT -> content.setPadding(v.measuredWidth, content.paddingTop, 0, 0)
            Gravity.RIGHT -> content.setPadding(0, content.paddingTop, v.measuredWidth, 0)
            Gravity.BOTTOM -> content.setPadding(
                0,
                content.paddingTop,
                0,
                v.measuredHeight
            )

            else -> content.setPadding(0, content.paddingTop, 0, v.measuredHeight)
        }
    }
}
