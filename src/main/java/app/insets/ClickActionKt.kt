package app.insets

import android.view.View

/** Runs action when the view is clicked. */
fun View.setOnClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs action when view is clicked (the same, with the action first). */
fun setOnClickAction(action: (View) -> Unit, view: View) {
    view.setOnClickAction(action)
}
