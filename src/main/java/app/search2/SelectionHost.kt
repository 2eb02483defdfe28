package app.search2

import app.search.SearchViewModel

/**
 * Where the file rows' pick modes (FileItemAdapter modes 1 and 2) read the picks: the ids picked
 * before ([selectedIds]), and the screen ([owner]) whose search view model keeps this round's picks.
 */
interface SelectionHost {
    val owner: Owner
    fun selectedIds(): Collection<Long>

    interface Owner {
        val searchViewModel: SearchViewModel
    }
}
