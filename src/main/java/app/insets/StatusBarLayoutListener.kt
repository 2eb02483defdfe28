package app.insets

import android.view.View
import android.view.ViewGroup
import app.ui3.BaseActivity

class StatusBarLayoutListener(private val host: BaseActivity?, private val view: View?) :
    View.OnLayoutChangeListener {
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
        val lp = view!!.layoutParams as ViewGroup.MarginLayoutParams
        if (lp.topMargin > 0) {
            lp.topMargin = 0
            v.layoutParams = lp
        }
        if (view.paddingTop > 0) {
            if (host!!.systemBarState.keepPadding) return
            view.setPadding(view.paddingLeft, 0, view.paddingRight, view.paddingBottom)
            host.findViewById<View>(android.R.id.content).requestLayout()
        }
    }
}
