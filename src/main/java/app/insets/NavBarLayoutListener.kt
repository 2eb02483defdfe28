package app.insets

import android.view.View
import android.view.ViewGroup
import app.ui3.BaseActivity

class NavBarLayoutListener(private val host: BaseActivity?, private val view: View?) :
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
        if (lp.bottomMargin > 0 || lp.leftMargin > 0 || lp.rightMargin > 0) {
            lp.bottomMargin = 0
            lp.leftMargin = 0
            lp.rightMargin = 0
            v.layoutParams = lp
        }

        if (view.paddingLeft > 0 || view.paddingRight > 0 || view.paddingBottom > 0) {
            if (host!!.systemBarState.keepPadding) return
            view.setPadding(0, view.paddingTop, 0, 0)
            host.findViewById<View>(android.R.id.content).requestLayout()
        }
    }
}
