package ui.convert.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Keeps where a gallery cell was touched down (the holder's downX/downY); the touch goes on to the click listeners. */
class ItemTouchListener(
    private val viewHolder: GalleryAdapter.ItemViewHolder,
    private val adapter: GalleryAdapter
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            viewHolder.downX = event.rawX
            viewHolder.downY = event.rawY
        }
        return false
    }
}
