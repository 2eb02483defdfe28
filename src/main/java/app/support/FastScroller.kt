package app.support

import android.animation.ValueAnimator
import android.view.View

/** A list's scroll handle: the view that slides in and out, and its running animation. */
class FastScroller(@JvmField val handleView: View) {
    @JvmField
    var animator: ValueAnimator? = null

    @JvmField
    var rtl = false
}
