package app.selection

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag selection over a RecyclerView: [notifySelection] starts it on an item (a long press), then the
 * finger's moves over other items report the dragged range to [config] until the finger lifts.
 */
class SelectionHelper : RecyclerView.OnItemTouchListener {
    @JvmField var config: SelectionConfig? = null
    private var start = RecyclerView.NO_POSITION
    private var last = RecyclerView.NO_POSITION

    fun notifySelection(position: Int) {
        start = position
        last = position
        config?.onStart(position)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (start == RecyclerView.NO_POSITION) return false
        onTouchEvent(rv, e)
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val now = rv.getChildAdapterPosition(child)
                if (now != RecyclerView.NO_POSITION && now != last) {
                    config?.onMove(start, last, now)
                    last = now
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> start = RecyclerView.NO_POSITION
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
