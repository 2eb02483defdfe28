package app.print

import app.cache.CacheManager
import app.function.Callback
import kotlin.math.max
import model.file.FileEntry

class RemoveItemListener(
  val adapter: ResultAdapter,
  val item: FileEntry,
  val position: Int,
) : Callback {
  override fun invoke(p1: Any?) {
    // Nothing happens until the adapter is attached to a fragment.
    val fragment = adapter.fragment ?: return

    // The cache is marked dirty before the matching folder entry is removed from it.
    CacheManager.dirty = true
    // kotlin's removeAll by its public name; the predicate, ActivityActionLambda kind 5 (a class written
    // for another kind), runs inline: the entry with the item's id.
    CacheManager.getFolderEntries().removeAll { it.id == item.id }
    val splitAdapter = fragment.resultAdapter ?: return
    val items = splitAdapter.items
    // Guards against a stale position after earlier removals; an out-of-range click removes
    // nothing from the list.
    if (items.size > position) {
      items.removeAt(position)
      splitAdapter.notifyItemRemoved(position)
      // Rows after the removed one are rebound so their stored positions shift down; max keeps the
      // count from going negative.
      splitAdapter.notifyItemRangeChanged(position, max(items.size - position, 0))
      fragment.updateTitle()
    }
  }
}
