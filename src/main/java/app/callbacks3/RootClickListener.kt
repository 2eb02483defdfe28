package app.callbacks3

import android.view.View

/** Set on a panel's background (kind 0: the image-adjust filter bar): it takes the tap, so the view beneath gets none. */
class RootClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
