package app.insets

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses the view and opens the soft keyboard for it once it is laid out. */
fun showKeyboardOnFocus(view: View) {
    view.requestFocus()
    view.post {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Focuses the view and opens the soft keyboard for it. */
fun View.showKeyboard() = showKeyboardOnFocus(this)

/** Closes the soft keyboard that this view's window shows. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** After the view's input type changed: the keyboard, when it serves this view, takes the new type. */
fun restartKeyboardIfActive(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (imm != null && imm.isActive(view)) imm.restartInput(view)
}
