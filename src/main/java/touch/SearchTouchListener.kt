package touch

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.search2.SearchFragment

/** A touch on a search tab's results closes the keyboard (the touch goes on to the list). */
class SearchTouchListener(private val fragment: SearchFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val window = fragment.activity?.window ?: return false
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
        return false
    }
}
