package ui.adapter

import app.ui.adapter.FaqAdapter

/** Posted after a help answer opened (ItemClickListener kind 2): the adapter's screen is told its position. */
class CallbackRunnable(val adapter: FaqAdapter, val position: Int) : Runnable {
    override fun run() {
        adapter.onOpened?.invoke(position)
    }
}
