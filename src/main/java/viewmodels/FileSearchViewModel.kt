package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.ListMode
import app.pdffiles.FileItem

/**
 * The all-files search's state, shared by the search screen and its tabs (SearchFragment): the files
 * searched, the typed keyword, the selection, the sort and the list's mode.
 */
class FileSearchViewModel : ViewModel() {
    @JvmField
    var listMode: ListMode = ListMode.NORMAL
    @JvmField
    var sortType: Int = SORT_BY_DATE
    @JvmField
    val mergeSelectIds = HashSet<Any>()
    @JvmField
    val files = MutableLiveData<List<FileItem?>>(emptyList())
    @JvmField
    val keyword = MutableLiveData("")
    /** Posted when the selection or the rows' state changed: the tabs redraw their rows. */
    @JvmField
    val stateChanged = MutableLiveData<Any>()

    companion object {
        const val SORT_BY_DATE = 0
        const val SORT_BY_NAME = 1

        /** By name (folders first in the folder and bin lists), or newest first. */
        @JvmStatic
        fun sortFiles(items: List<FileItem>, sortType: Int, listMode: ListMode): List<FileItem> {
            val byType = if (sortType == SORT_BY_NAME) compareBy<FileItem> { (it.name ?: "").lowercase() }
            else compareByDescending<FileItem> { it.getDate() }
            return if (listMode == ListMode.FOLDER || listMode == ListMode.RECYCLE_BIN) {
                items.sortedWith(compareBy<FileItem> { !it.isDirectory() }.then(byType))
            } else {
                items.sortedWith(byType)
            }
        }
    }

    /** The files picked in the search list (their ids are in [mergeSelectIds]). */
    fun getSelectedItems(): List<FileItem> = files.value.orEmpty().filterNotNull().filter { it in mergeSelectIds || it.path in mergeSelectIds }
}
