package handlers

import app.search2.SearchFragment

/** What a search tab does on its view model's notices; kind 7: the rows' state changed, so they are drawn again. */
class FragmentActionHandler(private val fragment: SearchFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (fragment.binding != null) fragment.adapter.notifyDataSetChanged()
    }
}
