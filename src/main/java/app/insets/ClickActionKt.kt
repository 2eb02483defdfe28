package app.insets

import android.view.View

/** Runs action when the view is clicked. */
fun View.setOnClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
