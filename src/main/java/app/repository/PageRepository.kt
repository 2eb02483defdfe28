package app.repository

import androidx.lifecycle.MutableLiveData
import app.cache.BitmapCache

/**
 * The page manager's shared page lists: the open document's pages and the pages selected on its
 * grid, in the order they were picked (selectOrder 1, 2, ...).
 */
object PageRepository {

    @JvmField
    val pages = MutableLiveData<ArrayList<BitmapCache>>()

    @JvmField
    val selectionData = MutableLiveData<ArrayList<BitmapCache>>()

    /** The selection, under the name the insert step reads it by. */
    @JvmField
    val selectedForInsert = selectionData

    /** The selection, under the name the delete prompt counts it by (ViewActionListener's page-manager kind). */
    @JvmField
    val selectedList = selectionData

    /** The selected pages (the page-size panel works on these). */
    @JvmStatic
    fun getPage(): ArrayList<BitmapCache>? = selectionData.value

    object Selection {
        @JvmField
        val selectedPages = selectionData

        @JvmStatic
        fun currentSelection(): ArrayList<BitmapCache> = ArrayList(selectionData.value ?: emptyList())

        fun clearSelection() {
            for (page in currentSelection()) {
                page.selected = false
                page.selectOrder = 0
            }
            selectionData.value = ArrayList()
        }

        /** Adds the pages after the current selection, numbering them on. */
        fun selectPages(list: List<BitmapCache>) {
            val selection = currentSelection()
            for (page in list) {
                if (selection.contains(page)) continue
                page.selected = true
                selection.add(page)
                page.selectOrder = selection.size
            }
            selectionData.value = selection
        }

        /** Empties the loaded page list (a reload fills it again). */
        fun clearPages() {
            pages.value = ArrayList()
        }

        /** Adds loaded pages to the page list. */
        fun addPages(list: List<*>) {
            pages.value = ArrayList(pages.value ?: emptyList()).apply { addAll(list.filterIsInstance<BitmapCache>()) }
        }

        /** Takes a page out; pages picked after it move up one place. */
        fun unselect(page: BitmapCache) {
            val selection = currentSelection()
            page.selected = false
            if (selection.remove(page)) {
                for (other in selection) if (other.selectOrder > page.selectOrder) other.selectOrder--
            }
            page.selectOrder = 0
            selectionData.value = selection
        }
    }
}
