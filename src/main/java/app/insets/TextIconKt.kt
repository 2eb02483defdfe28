package app.insets

import android.widget.TextView

/** Shows a tip's text in the view (no icon art is in the tree). */
fun setTextWithIcon(view: TextView, text: String) {
    view.text = text
}
