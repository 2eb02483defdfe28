package app.split2

import app.pdf.actions.BaseFragment

/** Posted after the active list page got a new list: shows the list from its top. */
class ListScrollTask(private val fragment: BaseFragment) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.recyclerView.scrollToPosition(0)
    }
}
