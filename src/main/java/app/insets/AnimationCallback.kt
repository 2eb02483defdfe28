package app.insets

import android.view.View

/** Told on each frame of a view's running animation (ShineTextView's shine); kind 7 redraws the view. */
class AnimationCallback(val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        view.invalidate()
    }
}
