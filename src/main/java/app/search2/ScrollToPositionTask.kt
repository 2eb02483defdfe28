/*
 * A Runnable that scrolls a search fragment's result list to a stored position. It does nothing
 * unless the fragment is ready and its binding is non-null.
 */
package app.search2

import app.binding.FragmentSearchPageBinding
import app.insets.scrollToItem
import app.search2.SearchFragment

class ScrollToPositionTask(
    @JvmField val owner: SearchFragment,
    @JvmField val position: Int
) :
    Runnable {
    override fun run() {
        if (owner.isReady)
            (owner.binding as FragmentSearchPageBinding?)?.apply {
                searchResultRv.scrollToItem(position)
            }
    }
}
