package app.split2

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

/** Span sizes of the tools grid: a tool card takes one column, title and end rows the whole row. */
class SpanLookup(val fragment: ToolsFragment, val spanCount: Int) : BaseQuickAdapter.SpanSizeLookup {
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int =
        if (fragment.toolItems[position].itemType == 2) 1 else spanCount
}
