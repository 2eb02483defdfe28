package app.adjust

import android.view.View
import app.util.ListUtils
import ui.convert.adapter.ImageAdapter

/** A click whose [kind] picks the step; kind 1: a page of ImageAdapter's strip is tapped and becomes the one shown. */
class FilterClickListener(val kind: Int, val target: Any, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> {
                val adapter = owner as ImageAdapter
                val page = ListUtils.getOrNull((target as ImageAdapter.PageViewHolder).adapterPosition, adapter.pages) ?: return
                adapter.listener.onPageSelected(page)
            }
        }
    }
}
